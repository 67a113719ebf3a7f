package pl.norririo.framework.guide.entities

/**
 * An item id with every selected column by name.
 */
data class SimpleItem(val id: Int, val extensionValues: Map<String, String?>)
