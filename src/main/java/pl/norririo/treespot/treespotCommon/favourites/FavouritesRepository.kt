/*
 * Stores favourite item ids as strings in a private shared-preferences set and converts them to
 * and from ItemId.
 */
package pl.norririo.treespot.treespotCommon.favourites

import android.content.Context
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * Kept apart from the content database, which each update replaces.
 */
class FavouritesRepository(context: Context) {

    private val preferences = context.getSharedPreferences("favourites", Context.MODE_PRIVATE)

    /**
     * The set is parsed anew on every read; a missing set gives an empty list.
     */
    val favourites: List<ItemId>
        get() = preferences.getStringSet(FAVOURITES, emptySet())!!.map { ItemId(it.toInt()) }

    fun isFavourite(itemId: ItemId) = itemId in favourites

    fun setFavourite(itemId: ItemId, favourite: Boolean) {
        val ids = preferences.getStringSet(FAVOURITES, emptySet())!!
        val id = itemId.rawValue.toString()
        // Writes a new set instead of changing the returned one, which SharedPreferences forbids;
        // adding an id already present or removing an absent one leaves the set unchanged.
        preferences.edit().putStringSet(FAVOURITES, if (favourite) ids + id else ids - id).apply()
    }

    private companion object {
        const val FAVOURITES = "favourites"
    }
}
