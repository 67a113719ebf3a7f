/*
 * Gives view holders of photographed items an image loader that passes this module's no_photo
 * drawable to the shared loadItemImage.
 */
package pl.norririo.treespot.appGuideUi.item

import android.widget.ImageView
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.treespot.appGuideUi.R
import pl.norririo.treespot.treespotCommon.baseItem.Photographed
import pl.norririo.treespot.treespotCommon.baseItem.loadItemImage

fun <T : Photographed> BaseViewHolder<T>.loadItemImage(entity: T, photoView: ImageView?) {
    loadItemImage(entity, photoView, R.drawable.no_photo)
}
