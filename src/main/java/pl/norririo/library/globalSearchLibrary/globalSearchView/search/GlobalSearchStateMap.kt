package pl.norririo.library.globalSearchLibrary.globalSearchView.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.runningFold

import pl.norririo.library.globalSearchLibrary.globalSearchView.state.GlobalSearchState
import pl.norririo.library.globalSearchLibrary.globalSearchView.state.GlobalSearchViewResult

/**
 * The seed is not emitted, so it cannot overwrite a state restored before collection starts.
 */
internal fun globalSearchStateMap(results: Flow<GlobalSearchViewResult>): Flow<GlobalSearchState> =
    results.runningFold(GlobalSearchState(isQueering = false)) { state, result -> result.toViewState(state) }
        .drop(1)
