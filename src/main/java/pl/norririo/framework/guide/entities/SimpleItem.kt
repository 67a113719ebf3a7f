/*
 * An item id with the raw values of every selected column, keyed by column name.
 */
package pl.norririo.framework.guide.entities

data class SimpleItem(val id: Int, val extensionValues: Map<String, String?>)
