/*
 * Models item multimedia as scaled images with an optional role. It also reads an item's images
 * from the multimedia table, ordered by the sort column.
 */
package pl.norririo.treespot.guideCommon.multimedia

import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.sqlbuilder.Sql
import pl.norririo.treespot.application_core.R
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription

sealed class ItemMultimedia {

    abstract val role: String?

    sealed class ScaledPhoto : ItemMultimedia() {

        data class Image(val file: String, val description: String?, override val role: String? = null) :
            ScaledPhoto() {

            /**
             * Falls back to the bundled no_photo drawable when file is empty, so there is always a
             * photo to show.
             */
            fun getWithDescription(size: ImageSize) =
                PhotoWithDescription(size.photoOf(file) ?: Photo.Resource(R.drawable.no_photo), description)
        }
    }
}

fun List<ItemMultimedia>.filterNoRole() = filter { it.role == null }

internal fun ControlledDatabase.getMultimedia(itemId: ItemId) =
    query(Sql("SELECT file, description FROM multimedia WHERE item_id = ? ORDER BY sort", listOf(itemId.rawValue.toString()))) {
        // Rows read here carry no role, so filterNoRole keeps every image from this query.
        ItemMultimedia.ScaledPhoto.Image(it.getString(0), it.getString(1))
    }
