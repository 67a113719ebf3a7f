/*
 * Contract for a source that publishes the latest insets as LiveData.
 */
package pl.norririo.framework.core.insets

import androidx.lifecycle.LiveData

interface InsetsProvider {
    val insetsLiveData: LiveData<Insets>
}
