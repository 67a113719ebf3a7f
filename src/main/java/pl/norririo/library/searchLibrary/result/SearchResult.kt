/*
 * A Parcelable search hit. Its queryKey is what CachedSearchSource matches clauses against, and it
 * can carry an optional icon.
 */
package pl.norririo.library.searchLibrary.result

import android.os.Parcelable

import pl.norririo.library.android_utils_library.Text
import pl.norririo.library.photo_utils_library.Photo

interface SearchResult : Parcelable {
    val queryKey: String
    val icon: Photo?
    val selectedResultText: Text
}
