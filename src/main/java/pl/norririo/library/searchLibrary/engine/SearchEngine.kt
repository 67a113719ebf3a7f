/*
 * Runs one clause against every source built from the factories, trims each source's hits with its
 * paired limit and joins them in factory order. For example, limits 8 and 2 give at most 10
 * results.
 */
package pl.norririo.library.searchLibrary.engine

import pl.norririo.library.searchLibrary.limit.NumberLimit
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.searchLibrary.source.SourceFactory

class SearchEngine(private val factories: List<Pair<SourceFactory, NumberLimit>>) {

    private var sources = createSources()

    /**
     * The sources are awaited one after another, not at the same time, and the limit is applied
     * only after the source has returned all of its matches.
     */
    suspend fun query(clause: String): List<SearchResult> =
        sources.flatMap { (source, limit) -> limit.apply(source.search(clause)) }

    /**
     * Drops every cached result, so the next query loads the sources again.
     */
    fun recreateSources() {
        sources = createSources()
    }

    private fun createSources() = factories.map { (factory, limit) -> factory.create() to limit }
}
