/*
 * Chained calls collect selected columns and filters, and buildSql joins them into one statement
 * over item with its translation, photo and category joins. Columns keep their insertion order and
 * repeats are dropped. Filters are joined with AND in the order added. The builder keeps its
 * state, so reusing it adds to earlier choices.
 */
package pl.norririo.framework.treespot_database.sqlBuilder

import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.library.sqlbuilder.Sql
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption

/**
 * Builds an item query; every filter value is bound as an argument. Translated columns follow
 * the LanguageManager language current when [buildSql] is called.
 */
class ItemSqlBuilder {

    /**
     * An insertion-ordered set, so a column chosen twice appears once and the id always comes
     * first.
     */
    private val columns = linkedSetOf("item.id AS id")
    private val filters = mutableListOf<FilterOption>()

    fun withSimple() = select(
        NAME, PHOTO_ID, "photo.file AS photo", CATEGORY_ID, "category_photo.file AS category_photo", LAT, LNG, ADDRESS
    )

    fun withTripAttributes() = select("item.length AS length", "item.duration AS duration")

    fun withDateModify() = select("item.date_modify AS date_modify")

    fun withName() = select(NAME)

    fun withDescription() = select("translation.description AS description")

    fun withContacts() = select("item.phone AS phone", "item.email AS email", "item.www AS www")

    fun withPhotoId() = select(PHOTO_ID)

    fun withPosition() = select(LAT, LNG)

    fun withHasPhoto() = select("item.photo_id IS NOT NULL AS has_photo")

    fun withParentId() = select("item.parent_id AS parent_id")

    fun withAddress() = select(ADDRESS)

    fun withCategoryId() = select(CATEGORY_ID)

    /**
     * The factory gets the column name and returns a FilterOption with its own SQL text and bound
     * arguments.
     */
    fun filterById(filter: (String) -> FilterOption) = where(filter("item.id"))

    fun filterByType(filter: (String) -> FilterOption) = where(filter("item.type"))

    fun filterByMainCategoryId(filter: (String) -> FilterOption) = where(filter("item.category_id"))

    fun filterByParentId(filter: (String) -> FilterOption) = where(filter("item.parent_id"))

    fun buildSql(): Sql {
        // Two filters such as "item.type = ?" and "item.parent_id = ?" give " WHERE item.type = ?
        // AND item.parent_id = ?"; with no filters the clause is empty.
        val where = if (filters.isEmpty()) "" else filters.joinToString(" AND ", " WHERE ") { it.sql }
        // The language comes first because the translation join's placeholder precedes every WHERE
        // placeholder, and arguments bind in placeholder order.
        return Sql(
            "SELECT ${columns.joinToString()} FROM item $JOINS$where ORDER BY item.id",
            listOf(LanguageManager.language) + filters.flatMap { it.args }
        )
    }

    /**
     * Returns the builder itself, so calls can be chained.
     */
    private fun select(vararg selected: String) = apply { columns.addAll(selected) }

    private fun where(filter: FilterOption) = apply { filters.add(filter) }

    private companion object {
        const val NAME = "translation.name AS name"
        const val PHOTO_ID = "item.photo_id AS photo_id"
        const val CATEGORY_ID = "item.category_id AS category_id"
        const val LAT = "item.lat AS lat"
        const val LNG = "item.lng AS lng"
        const val ADDRESS = "item.address AS address"
        /**
         * LEFT joins keep items that lack a translation, photo or category; the columns from those
         * joins come back NULL.
         */
        const val JOINS = "LEFT JOIN item_translation translation ON translation.item_id = item.id " +
            "AND translation.lang = ? LEFT JOIN multimedia photo ON photo.id = item.photo_id " +
            "LEFT JOIN category ON category.id = item.category_id " +
            "LEFT JOIN multimedia category_photo ON category_photo.id = category.photo_id"
    }
}
