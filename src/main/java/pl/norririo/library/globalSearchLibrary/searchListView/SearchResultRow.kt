/*
 * Wraps one search result as a list row, so the list adapter can compare rows by equality.
 */
package pl.norririo.library.globalSearchLibrary.searchListView

import pl.norririo.library.searchLibrary.result.SearchResult

data class SearchResultRow(val searchResult: SearchResult)
