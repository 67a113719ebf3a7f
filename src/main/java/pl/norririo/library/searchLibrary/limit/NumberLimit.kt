/*
 * Keeps at most the first count results. A negative count makes take throw.
 */
package pl.norririo.library.searchLibrary.limit

class NumberLimit private constructor(private val count: Int) {

    fun <T> apply(results: List<T>) = results.take(count)

    companion object {
        fun of(count: Int) = NumberLimit(count)
    }
}
