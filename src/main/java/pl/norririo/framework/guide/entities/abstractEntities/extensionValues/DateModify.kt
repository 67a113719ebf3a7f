/*
 * Reads the date_modify column of a simple item; null when unselected or NULL.
 */
package pl.norririo.framework.guide.entities.abstractEntities.extensionValues

import pl.norririo.framework.guide.entities.SimpleItem

val SimpleItem.dateModify: String?
    get() = extensionValues["date_modify"]
