/*
 * Tells which action buttons may show. Each value enables at least one button.
 */
package pl.norririo.library.globalSearchLibrary.globalSearchView.configuration

enum class ShowActionButtonPolicy(val canShowSearch: Boolean, val canShowRemove: Boolean) {
    SHOW_SEARCH(true, false),
    SHOW_REMOVE(false, true),
    SHOW_REMOVE_AND_SEARCH(true, true)
}
