/*
 * Declares the navigation actions that the home shortcuts and similar callers trigger, with trip
 * detail addressed by an ItemId.
 */
package pl.norririo.treespot.appGuide.home.shortcuts

import pl.norririo.treespot.guideCommon.item.ItemId

interface ShortcutsPort {

    fun showFavourites()

    fun openTrips()

    fun openTripDetail(tripId: ItemId)

    fun openMap()

    fun openPlaces()

    fun openArticles()

    fun openSettings()
}
