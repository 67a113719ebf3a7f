/*
 * Pairs SQL text with its positional argument values, all kept as strings.
 */
package pl.norririo.library.sqlbuilder

data class Sql(val text: String, val args: List<String>)
