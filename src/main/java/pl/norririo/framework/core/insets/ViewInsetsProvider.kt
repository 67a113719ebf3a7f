/*
 * LiveData that publishes a view's system window insets each time they are applied to that view.
 */
package pl.norririo.framework.core.insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.LiveData

class ViewInsetsProvider(view: View) : LiveData<Insets>() {

    init {
        // Insets are dispatched on the main thread, so setting value directly is allowed here.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            value = Insets(
                insets.systemWindowInsetLeft,
                insets.systemWindowInsetTop,
                insets.systemWindowInsetRight,
                insets.systemWindowInsetBottom
            )
            insets
        }
        // Requests a dispatch so a first value arrives without waiting for the insets to change.
        ViewCompat.requestApplyInsets(view)
    }
}
