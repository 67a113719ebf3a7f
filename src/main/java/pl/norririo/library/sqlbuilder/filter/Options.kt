package pl.norririo.library.sqlbuilder.filter

object Options {

    /**
     * A condition rendered with placeholders; the values are bound, never pasted into the SQL.
     */
    sealed class FilterOption(val sql: String, val args: List<String>) {
        class EQ(column: String, value: Any) : FilterOption("$column = ?", listOf(value.toString()))
    }
}
