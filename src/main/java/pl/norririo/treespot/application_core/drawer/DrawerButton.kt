/*
 * A clickable text view laid out as a drawer row. Its text is centred vertically, it has 16 dip
 * side padding and 24 dip before its compound drawable, and it is at least 48 dip tall.
 */
package pl.norririo.treespot.application_core.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import pl.norririo.library.view_utils_library.dip

class DrawerButton(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER_VERTICAL
        compoundDrawablePadding = dip(24)
        minHeight = dip(48)
        setPadding(dip(16), 0, dip(16), 0)
        isClickable = true
    }
}
