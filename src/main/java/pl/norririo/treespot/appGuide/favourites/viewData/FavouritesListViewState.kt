/*
 * Favourites screen state. The type defaults to places and every flag defaults to false, so a
 * plain instance shows nothing until a flag is set.
 */
package pl.norririo.treespot.appGuide.favourites.viewData

import pl.norririo.treespot.appGuide.favourites.FavouritesSettings.FavouriteType
import pl.norririo.treespot.guideCommon.place.Place

data class FavouritesListViewState(
    val type: FavouriteType = FavouriteType.PLACES,
    val places: List<Place> = emptyList(),
    val showLoading: Boolean = false,
    val showEmpty: Boolean = false,
    val showSuccess: Boolean = false,
    val showButtonMap: Boolean = false
)
