/*
 * Stores each GlobalSearchState that reaches it on the view before rendering it, so
 * onSaveInstanceState saves the same state the screen shows.
 */
package pl.norririo.library.globalSearchLibrary.globalSearchView.search

import kotlinx.coroutines.flow.FlowCollector

import pl.norririo.library.globalSearchLibrary.globalSearchView.state.GlobalSearchState

internal class GlobalSearchStateCollector(
    private val view: GlobalSearchView<*>
) : FlowCollector<GlobalSearchState> {

    override suspend fun emit(value: GlobalSearchState) {
        view.globalSearchState = value
        view.renderState(view.globalSearchState)
        view.log("Finished rendering")
    }
}
