package pl.norririo.treespot.appGuide.favourites

import android.content.Context
import androidx.annotation.StringRes
import pl.norririo.treespot.appGuide.R

object FavouritesSettings {

    enum class FavouriteType(@StringRes private val emptyMessage: Int) {
        PLACES(R.string.favourites_no_places);

        fun getEmptyMessage(context: Context): String = context.getString(emptyMessage)
    }
}
