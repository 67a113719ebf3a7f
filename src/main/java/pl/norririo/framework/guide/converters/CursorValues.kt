package pl.norririo.framework.guide.converters

import android.database.Cursor

/**
 * Null when the column was not selected or holds NULL.
 */
private fun Cursor.index(column: String): Int? = getColumnIndex(column).takeIf { it >= 0 && !isNull(it) }

fun Cursor.stringOrNull(column: String): String? = index(column)?.let(::getString)

fun Cursor.intOrNull(column: String): Int? = index(column)?.let(::getInt)

fun Cursor.doubleOrNull(column: String): Double? = index(column)?.let(::getDouble)
