/*
 * Collects factory and limit pairs in call order and builds a SearchEngine from a copy of them, so
 * withSource calls made afterwards leave engines already created unchanged.
 */
package pl.norririo.library.searchLibrary.engine

import pl.norririo.library.searchLibrary.limit.NumberLimit
import pl.norririo.library.searchLibrary.source.SourceFactory

class SearchRepositoryAssembler {

    private val factories = mutableListOf<Pair<SourceFactory, NumberLimit>>()

    fun withSource(factory: SourceFactory, limit: NumberLimit) = apply { factories.add(factory to limit) }

    fun create() = SearchEngine(factories.toList())
}
