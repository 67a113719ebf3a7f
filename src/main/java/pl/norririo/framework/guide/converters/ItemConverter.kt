/*
 * Maps an item row to Item and treats unselected or NULL columns as absent.
 */
package pl.norririo.framework.guide.converters

import android.database.Cursor
import com.google.android.gms.maps.model.LatLng
import pl.norririo.framework.guide.entities.Item

class ItemConverter : EntityConverter<Item> {

    override fun convert(cursor: Cursor): Item = with(cursor) {
        val lat = doubleOrNull("lat")
        val lng = doubleOrNull("lng")
        // The id must be selected and non-null or this throws. A position exists only when both
        // coordinates are present, and a missing name becomes an empty string.
        Item(
            intOrNull("id")!!,
            if (lat != null && lng != null) LatLng(lat, lng) else null,
            stringOrNull("name").orEmpty(),
            intOrNull("category_id"),
            intOrNull("photo_id"),
            stringOrNull("address")
        )
    }
}
