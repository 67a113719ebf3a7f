/*
 * Each result turns the previous GlobalSearchState into the next one by copying it and changing
 * only certain fields. Fields that are not named in a copy carry over unchanged. Queering ends on
 * reset, confirmation or selecting a result, and only StartQueering turns it on.
 */
package pl.norririo.library.globalSearchLibrary.globalSearchView.state

import pl.norririo.library.android_utils_library.Text
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.library.searchLibrary.result.SearchResult

internal sealed class GlobalSearchViewResult : ViewResult<GlobalSearchState> {

    object ResetView : GlobalSearchViewResult() {
        /**
         * Clears the query and the selection but keeps viewFocused as it was.
         */
        override fun toViewState(lastState: GlobalSearchState): GlobalSearchState {
            return lastState.copy(
                isQueering = false,
                selectedResult = null,
                confirmedQuery = null,
                ongoingQuery = null
            )
        }
    }

    /**
     * Keeps confirmedQuery and ongoingQuery, so text from earlier is still present when queering
     * resumes.
     */
    object StartQueering : GlobalSearchViewResult() {
        override fun toViewState(lastState: GlobalSearchState): GlobalSearchState {
            return lastState.copy(
                isQueering = true,
                selectedResult = null,
                viewFocused = true
            )
        }
    }

    class ConfirmQuery(val query: Text) : GlobalSearchViewResult() {
        override fun toViewState(lastState: GlobalSearchState): GlobalSearchState {
            return lastState.copy(
                isQueering = false,
                selectedResult = null,
                confirmedQuery = query,
                ongoingQuery = null
            )
        }
    }

    /**
     * The result's selectedResultText becomes the confirmed query, so the label shows the chosen
     * result's text.
     */
    class ShowResult(val searchResult: SearchResult) : GlobalSearchViewResult() {
        override fun toViewState(lastState: GlobalSearchState): GlobalSearchState {
            return lastState.copy(
                isQueering = false,
                selectedResult = searchResult,
                confirmedQuery = searchResult.selectedResultText,
                ongoingQuery = null
            )
        }
    }

    object FocusGained : GlobalSearchViewResult() {
        override fun toViewState(lastState: GlobalSearchState): GlobalSearchState {
            return lastState.copy(
                viewFocused = true
            )
        }
    }

    /**
     * The current query survives only while queering: with isQueering true and currentQuery "ab",
     * ongoingQuery becomes "ab", and otherwise it is null.
     */
    class FocusRemoved(val currentQuery: String?) : GlobalSearchViewResult() {
        override fun toViewState(lastState: GlobalSearchState): GlobalSearchState {
            return lastState.copy(
                viewFocused = false,
                ongoingQuery = if(lastState.isQueering) {currentQuery} else null
            )
        }
    }
}
