/*
 * Derives selectedResultText from queryKey through Text.String, so subclasses only need to supply
 * the key and the icon.
 */
package pl.norririo.library.searchLibrary.result

import pl.norririo.library.android_utils_library.Text

abstract class DefaultSearchResult : SearchResult {
    override val selectedResultText: Text
        get() = Text.String(queryKey)
}
