/*
 * Contract for turning the cursor's current row into one entity.
 */
package pl.norririo.framework.guide.converters

import android.database.Cursor

interface EntityConverter<T> {
    fun convert(cursor: Cursor): T
}
