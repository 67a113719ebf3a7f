package pl.norririo.treespot.guideCommon.modifier

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * Narrows the items a map loads; no modifier at all means every item, [None] means no item.
 */
sealed class ItemModifier : Parcelable {

    @Parcelize
    object Favourites : ItemModifier()

    @Parcelize
    object None : ItemModifier()

    @Parcelize
    data class Id(val itemId: ItemId) : ItemModifier()
}
