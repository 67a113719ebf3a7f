/*
 * Callbacks for the start and end of querying. On stop, either argument may be null.
 */
package pl.norririo.library.globalSearchLibrary.globalSearchView.listener

import pl.norririo.library.searchLibrary.result.SearchResult

interface GlobalSearchStateListener {
    fun onQueeringStart()
    fun onQueeringStop(selectedResult: SearchResult?, confirmedQuery: String?)
}
