/*
 * An article as it appears in a list: id, name and a photo url. The url yields a sized Photo, or
 * null when it is missing or empty.
 */
package pl.norririo.treespot.guideCommon.article

import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.item.BaseItem
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.treespotCommon.baseItem.Photographed

data class Article(override val id: ItemId, override val name: String, val photo: String?) : BaseItem, Photographed {

    override fun getPhoto(size: ImageSize) = size.photoOf(photo)
}
