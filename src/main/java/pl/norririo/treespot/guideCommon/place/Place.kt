package pl.norririo.treespot.guideCommon.place

import pl.norririo.library.latlngalt.latLngAlt.LatLngAlt
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.item.BaseItem
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.treespotCommon.baseItem.Photographed

/**
 * [photo] and [categoryPhoto] are photo urls, null or empty without one; [distance] is in metres
 * from the user, when known. Without a stored position [position] is 0,0 and [hasPosition] false.
 */
data class Place(
    override val id: ItemId,
    val position: LatLngAlt,
    override val name: String,
    val categoryId: Int?,
    val photoId: Int?,
    val address: String?,
    val photo: String?,
    val categoryPhoto: String?,
    val distance: Double?,
    val hasPosition: Boolean = true
) : BaseItem, Photographed {

    override fun getPhoto(size: ImageSize) = size.photoOf(photo)

    fun getCategoryPhoto(size: ImageSize) = size.photoOf(categoryPhoto)
}
