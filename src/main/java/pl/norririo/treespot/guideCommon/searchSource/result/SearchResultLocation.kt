/*
 * Wraps a Location as a parcelable search result whose query key and printed text are the
 * location's name, with a required icon.
 */
package pl.norririo.treespot.guideCommon.searchSource.result

import kotlinx.android.parcel.Parcelize

import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.searchLibrary.result.DefaultSearchResult
import pl.norririo.treespot.guideCommon.location.Location

@Parcelize
data class SearchResultLocation(val location: Location, override val icon: Photo) : DefaultSearchResult() {
    /**
     * Computed on each read, so it follows the location's current name.
     */
    override val queryKey: String
        get() = location.name

    override fun toString(): String {
        return queryKey
    }
}
