/*
 * Contract for the search text field. The caller sets listeners for search, clear, focus and text
 * changes, chooses the confirm and button policies, and drives the keyboard and visibility.
 */
package pl.norririo.library.globalSearchLibrary.globalSearchView.queryView

import pl.norririo.library.globalSearchLibrary.globalSearchView.configuration.ConfirmQueryPolicy
import pl.norririo.library.globalSearchLibrary.globalSearchView.configuration.ShowActionButtonPolicy

interface QueryView {
    /**
     * Setting null clears the text.
     */
    var currentQuery: String?

    fun setConfirmPolicy(policy: ConfirmQueryPolicy)
    /**
     * Whether the listener fires may depend on the confirm policy; DefaultQueryView ignores search
     * actions under NOT_ALLOWED.
     */
    fun setSearchActionListener(listener: () -> Unit)
    fun setClearActionListener(listener: () -> Unit)
    fun setFocusChangedListener(listener: (Boolean) -> Unit)
    fun setActionButtonPolicy(policy: ShowActionButtonPolicy)
    fun setQueryListener(listener: (String) -> Unit)

    fun hideKeyboard()
    /**
     * In DefaultQueryView the result is only whether the soft keyboard was hidden.
     */
    fun hideKeyboardRemoveFocus(): Boolean
    fun showKeyboardRequestFocus()
    fun showView()

    /**
     * Hides the view but keeps its place in the layout.
     */
    fun evanesceView()
}
