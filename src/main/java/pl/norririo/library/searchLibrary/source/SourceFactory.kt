/*
 * SearchEngine calls create again on every rebuild to obtain fresh sources.
 */
package pl.norririo.library.searchLibrary.source

interface SourceFactory {
    fun create(): SearchSource
}
