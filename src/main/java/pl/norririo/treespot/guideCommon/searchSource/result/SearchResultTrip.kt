/*
 * Represents a trip as a parcelable data-class search result with an item id, a query key and a
 * non-null icon.
 */
package pl.norririo.treespot.guideCommon.searchSource.result

import kotlinx.android.parcel.Parcelize

import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.searchLibrary.result.DefaultSearchResult
import pl.norririo.treespot.guideCommon.item.ItemId

@Parcelize
data class SearchResultTrip(val id: ItemId, override val queryKey: String, override val icon: Photo) :
    DefaultSearchResult() {

    /**
     * Prints only the query key instead of the generated data-class text.
     */
    override fun toString(): String {
        return queryKey
    }
}
