/*
 * Declares the screen-opening calls the app relies on; only the article and place detail screens
 * take an Id naming the item to show.
 */
package pl.norririo.treespot.application_core.app

import pl.norririo.framework.core.id.Id

interface AppNavigation {

    fun openAboutApp()
    fun openSettings()
    fun openPolicyPrivacy()
    fun openHome()
    fun openArticles()
    fun openArticleDetail(itemId: Id)
    fun openTrips()
    fun openPlaces()
    fun openPlaceDetail(placeId: Id)
    fun openFavourites()
    fun openMap()

}
