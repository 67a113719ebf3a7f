/*
 * Checks the favourites screen both ways. With no favourites it shows only the empty message.
 * After place 3 is marked through the Koin FavouritesRepository, a newly opened screen lists it,
 * shows the map icon and opens the cumulative map limited to favourites.
 */
package pl.norririo.treespot.appGuide.favourites

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import pl.norririo.treespot.appGuide.R
import pl.norririo.treespot.guideCommon.cumulativeMap.getCumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.place.list.PlaceList
import pl.norririo.treespot.sw_melchior.await
import pl.norririo.treespot.sw_melchior.awaitItems
import pl.norririo.treespot.sw_melchior.destination
import pl.norririo.treespot.sw_melchior.isShown
import pl.norririo.treespot.sw_melchior.loadContent
import pl.norririo.treespot.sw_melchior.openScreen
import pl.norririo.treespot.sw_melchior.screen
import pl.norririo.treespot.sw_melchior.text
import pl.norririo.treespot.treespotCommon.favourites.FavouritesRepository

@RunWith(RobolectricTestRunner::class)
class FavouritesFragmentTest {

    @Test
    fun listsFavouritePlacesAndOpensTheirMapOrShowsTheEmptyMessage() {
        loadContent()
        val empty = openScreen(R.id.feature_favourites)
        // Waits until the empty message is shown before reading it.
        await { empty.isShown(R.id.fav_empty_message).takeIf { it } }
        assertEquals("You have no favourite places yet", empty.text(R.id.fav_empty_message))
        assertFalse(empty.isShown(R.id.favourites_place_list))
        assertFalse(empty.isShown(R.id.map_icon))

        // Writes through the same singleton the app uses, then opens the screen again so it reads
        // the new set.
        GlobalContext.get().get<FavouritesRepository>().setFavourite(ItemId(3), true)
        val activity = openScreen(R.id.feature_favourites)
        val list = activity.findViewById<PlaceList>(R.id.favourites_place_list)
        assertEquals(listOf("St. Mary's Basilica"), list.awaitItems().map { it.name })
        assertFalse(activity.isShown(R.id.fav_empty_message))
        assertTrue(activity.isShown(R.id.map_icon))

        activity.findViewById<View>(R.id.map_icon).performClick()
        await { activity.destination.takeIf { it == R.id.cumulativeMapFragment } }
        // The map screen's arguments must carry a policy; !! fails the test otherwise.
        val policy = getCumulativeMapPolicy(activity.screen.requireArguments())!!
        // Gathers the modifiers of every load policy and drops duplicates, so a single Favourites
        // entry means each load policy uses only that modifier.
        assertEquals(listOf(ItemModifier.Favourites), policy.loadPolicies.flatMap { it.modifiers }.distinct())
    }
}
