package pl.norririo.treespot.appGuide.favourites

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import pl.norririo.treespot.appGuide.R
import pl.norririo.treespot.appGuide.await
import pl.norririo.treespot.appGuide.awaitItems
import pl.norririo.treespot.appGuide.isShown
import pl.norririo.treespot.appGuide.loadContent
import pl.norririo.treespot.appGuide.openScreen
import pl.norririo.treespot.appGuide.screen
import pl.norririo.treespot.appGuide.text
import pl.norririo.treespot.guideCommon.cumulativeMap.getCumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.place.list.PlaceList
import pl.norririo.treespot.sw_melchior.destination
import pl.norririo.treespot.treespotCommon.favourites.FavouritesRepository

@RunWith(RobolectricTestRunner::class)
class FavouritesFragmentTest {

    @Before
    fun setUp() = loadContent()

    @Test
    fun withoutFavouritesShowsTheEmptyMessageAndNoMap() {
        val activity = openScreen(R.id.feature_favourites)
        await { activity.isShown(R.id.fav_empty_message).takeIf { it } }
        assertEquals("You have no favourite places yet", activity.text(R.id.fav_empty_message))
        assertFalse(activity.isShown(R.id.favourites_place_list))
        assertFalse(activity.isShown(R.id.map_icon))
    }

    @Test
    fun listsFavouritePlacesAndOpensTheirMap() {
        GlobalContext.get().get<FavouritesRepository>().setFavourite(ItemId(3), true)
        val activity = openScreen(R.id.feature_favourites)
        val list = activity.findViewById<PlaceList>(R.id.favourites_place_list)
        assertEquals(listOf("St. Mary's Basilica"), list.awaitItems().map { it.name })
        assertFalse(activity.isShown(R.id.fav_empty_message))
        assertTrue(activity.isShown(R.id.map_icon))

        activity.findViewById<View>(R.id.map_icon).performClick()
        await { activity.destination.takeIf { it == R.id.cumulativeMapFragment } }
        val policy = getCumulativeMapPolicy(activity.screen.requireArguments())!!
        assertEquals(listOf(ItemModifier.Favourites), policy.loadPolicies.flatMap { it.modifiers }.distinct())
    }
}
