package pl.norririo.library.sqlbuilder

/**
 * A statement with its `?` placeholders and the values bound to them, in order.
 */
data class Sql(val text: String, val args: List<String>)
