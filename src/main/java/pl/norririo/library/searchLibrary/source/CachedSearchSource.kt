/*
 * Subclasses supply the raw entities and a mapping to results. The mutex makes concurrent first
 * searches share a single load, and every later search filters the stored list in memory.
 */
package pl.norririo.library.searchLibrary.source

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import pl.norririo.library.searchLibrary.result.SearchResult
import java.text.Normalizer

/**
 * Loads its entities once, on the first search, and matches query keys that contain the clause,
 * ignoring case and diacritics.
 */
abstract class CachedSearchSource<T> : SearchSource {

    private val mutex = Mutex()
    /**
     * Stays null until a load completes. If loadEntities or the mapping throws, it remains null
     * and the next search tries again.
     */
    private var results: List<SearchResult>? = null

    abstract suspend fun mapToSearchResult(entity: T): SearchResult

    abstract suspend fun loadEntities(): List<T>

    override suspend fun search(clause: String): List<SearchResult> {
        val key = clause.normalized()
        return cachedResults().filter { it.queryKey.normalized().contains(key) }
    }

    private suspend fun cachedResults() = mutex.withLock {
        results ?: loadEntities().map { mapToSearchResult(it) }.also { results = it }
    }

    /**
     * For example, "Łódź" lowercases to "łódź". NFD then splits ó and ź into a base letter and a
     * combining mark, the marks are stripped to give "łodz", and the explicit replace turns it
     * into "lodz", because ł has no decomposition.
     */
    private fun String.normalized() = Normalizer.normalize(lowercase(), Normalizer.Form.NFD)
        .replace(Regex("\\p{Mn}+"), "").replace('ł', 'l')
}
