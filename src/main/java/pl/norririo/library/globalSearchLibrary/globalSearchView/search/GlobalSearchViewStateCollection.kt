/*
 * Feeds the view's result flow into globalSearchStateMap and emits every state it produces into
 * this collector, which GlobalSearchView wraps in a flow collected by GlobalSearchStateCollector.
 */
package pl.norririo.library.globalSearchLibrary.globalSearchView.search

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach
import pl.norririo.library.globalSearchLibrary.globalSearchView.state.GlobalSearchState
import pl.norririo.library.globalSearchLibrary.globalSearchView.state.GlobalSearchViewResult

internal suspend fun FlowCollector<GlobalSearchState>.collectGlobalSearchState(view: GlobalSearchView<*>) {
    globalSearchStateMap(
        view.resultFlow
            .onEach {
                // onViewReset runs as each ResetView passes, before globalSearchStateMap sees it.
                if (it == GlobalSearchViewResult.ResetView) {
                    view.onViewReset?.invoke()
                }
            }
    )
        .collect(this)
}
