/*
 * Chooses what follows a picked search result: keep it shown on the label, or reset the whole
 * search view.
 */
package pl.norririo.library.globalSearchLibrary.globalSearchView.configuration

import pl.norririo.library.globalSearchLibrary.globalSearchView.state.GlobalSearchViewResult
import pl.norririo.library.searchLibrary.result.SearchResult

enum class OnResultSelectedPolicy {
    SHOW_RESULT_ON_LABEL,
    CLEAR_GLOBAL_SEARCH;

    /**
     * Maps the policy to a view result for the state reducer; under CLEAR_GLOBAL_SEARCH the result
     * itself is dropped.
     */
    internal fun onResultSelected(result: SearchResult) = when (this) {
        SHOW_RESULT_ON_LABEL -> GlobalSearchViewResult.ShowResult(result)
        CLEAR_GLOBAL_SEARCH -> GlobalSearchViewResult.ResetView
    }
}
