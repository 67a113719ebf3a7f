/*
 * Maps a row to its id plus every selected column read as a string, so the id also appears in the
 * map.
 */
package pl.norririo.framework.guide.converters

import android.database.Cursor
import pl.norririo.framework.guide.entities.SimpleItem

class SimpleItemConverter : EntityConverter<SimpleItem> {

    override fun convert(cursor: Cursor) =
        SimpleItem(cursor.intOrNull("id")!!, cursor.columnNames.associateWith { cursor.stringOrNull(it) })
}
