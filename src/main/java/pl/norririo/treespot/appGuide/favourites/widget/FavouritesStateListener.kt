/*
 * Receives each favourite flag that the widget observes, after the icon has been updated.
 */
package pl.norririo.treespot.appGuide.favourites.widget

interface FavouritesStateListener {

    fun onFavouritesStateChanged(isFavourite: Boolean)
}
