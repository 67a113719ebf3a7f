/*
 * The id and display name shared by articles, places and trips.
 */
package pl.norririo.treespot.guideCommon.item

interface BaseItem {
    val id: ItemId
    val name: String
}
