package pl.norririo.library.searchLibrary.result

import pl.norririo.library.android_utils_library.Text

/**
 * The label text is computed from queryKey on each read, so it holds no state of its own to parcel.
 */
abstract class DefaultSearchResult : SearchResult {
    override val selectedResultText: Text
        get() = Text.String(queryKey)
}
