/*
 * Contract for a suspending text search that returns the results matching a clause.
 */
package pl.norririo.library.searchLibrary.source

import pl.norririo.library.searchLibrary.result.SearchResult

interface SearchSource {
    suspend fun search(clause: String): List<SearchResult>
}
