/*
 * Shows an entity's medium photo in the view, or the placeholder drawable when it has none; a null
 * view makes the call do nothing.
 */
package pl.norririo.treespot.treespotCommon.baseItem

import android.widget.ImageView
import androidx.annotation.DrawableRes
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize

fun loadItemImage(entity: Photographed, photoView: ImageView?, @DrawableRes placeholder: Int) {
    val view = photoView ?: return
    val photo = entity.getPhoto(ImageSize.MEDIUM)
    if (photo == null) view.setImageResource(placeholder) else photo.load(view).loadInto(view)
}
