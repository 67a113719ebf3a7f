/*
 * Holds two fixed numeric identifiers as read-only values.
 */
package pl.norririo.treespot.application_core

object ProjectSettings {

    val PLACE_CATEGORY_ID = 35
    val MELCHIOR_TRAIL_ID = 21

}
