package pl.norririo.treespot.coretreespotbridge.category

/**
 * The entry name is the value stored in `item.type`.
 */
enum class CategoryType {
    PLACE, TRIP, ARTICLE, EVENT
}
