/*
 * Favourite categories and their empty-list messages. PLACES is the only category, and its message
 * is read from a string resource.
 */
package pl.norririo.treespot.appGuide.favourites

import android.content.Context
import pl.norririo.treespot.appGuide.R

object FavouritesSettings {

    enum class FavouriteType {
        PLACES;

        fun getEmptyMessage(context: Context): String = context.getString(R.string.favourites_no_places)
    }
}
