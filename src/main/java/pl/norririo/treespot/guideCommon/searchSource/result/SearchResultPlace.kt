/*
 * Represents a place as a parcelable search result with an item id, a query key and an optional
 * icon that may be null.
 */
package pl.norririo.treespot.guideCommon.searchSource.result

import kotlinx.android.parcel.Parcelize

import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.searchLibrary.result.DefaultSearchResult
import pl.norririo.treespot.guideCommon.item.ItemId

@Parcelize
class SearchResultPlace(val id: ItemId, override val queryKey: String, override val icon: Photo?) :
    DefaultSearchResult() {

    // Places are identified by their id only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchResultPlace) return false
        return id == other.id
    }

    /**
     * Hashes only the id to agree with equals, so results sharing an id collapse in sets and maps.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
