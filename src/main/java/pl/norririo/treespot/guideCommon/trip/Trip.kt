/*
 * A trip as listed, with its id, name, photo urls and optional length and duration.
 */
package pl.norririo.treespot.guideCommon.trip

import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.application_core.R
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.item.BaseItem
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.treespotCommon.baseItem.Photographed

/**
 * [length] is in metres and [duration] in minutes, when selected.
 */
data class Trip(
    override val id: ItemId,
    override val name: String,
    val photo: String?,
    val categoryPhoto: String?,
    val length: Int?,
    val duration: Int?
) : BaseItem, Photographed {

    /**
     * Returns null when photo is null or empty.
     */
    override fun getPhoto(size: ImageSize) = size.photoOf(photo)

    /**
     * Unlike getPhoto, this never returns null: a missing or empty category photo falls back to
     * the no_photo drawable.
     */
    fun getCategoryPhoto(size: ImageSize): Photo = size.photoOf(categoryPhoto) ?: Photo.Resource(R.drawable.no_photo)
}
