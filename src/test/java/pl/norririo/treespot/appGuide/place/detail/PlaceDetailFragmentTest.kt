/*
 * Opens the place detail screen for item 1 after loading the content. It checks the name,
 * description, info rows and related places the screen shows. It then toggles the favourite button
 * twice and checks that the favourites repository follows each toggle. The name is awaited because
 * the screen fills it in after loading. The button's selected state is awaited after each click,
 * before the repository is queried.
 */
package pl.norririo.treespot.appGuide.place.detail

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import pl.norririo.treespot.appGuide.R
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.guideCommon.place.list.PlaceList
import pl.norririo.treespot.sw_melchior.await
import pl.norririo.treespot.sw_melchior.awaitItems
import pl.norririo.treespot.sw_melchior.loadContent
import pl.norririo.treespot.sw_melchior.openScreen
import pl.norririo.treespot.sw_melchior.text
import pl.norririo.treespot.sw_melchior.texts
import pl.norririo.treespot.treespotCommon.favourites.FavouritesRepository

@RunWith(RobolectricTestRunner::class)
class PlaceDetailFragmentTest {

    @Test
    fun showsThePlaceAndItsFavouriteToggleFeedsTheFavourites() {
        loadContent()
        val activity = openScreen(R.id.feature_place_detail) { putItemId(ItemId(1)) }
        // await keeps polling while the name view is empty, because ifEmpty turns an empty text
        // into null.
        assertEquals("Main Market Square", await { activity.text(R.id.item_detail_name).ifEmpty { null } })
        assertEquals("The largest medieval square of the town.", activity.text(R.id.place_description).trim())
        // texts collects every TextView under the pager, so containsAll only checks that these
        // four rows are among them, not their order or count.
        val infoRows = activity.findViewById<View>(R.id.place_info_pager).texts()
        assertTrue(infoRows.containsAll(listOf(
            "Rynek Główny, 31-042 Kraków", "+48 12 000 00 01", "rynek@example.com", "https://example.com/rynek"
        )))
        val related = activity.findViewById<PlaceList>(R.id.connected_places_label_recycler_view)
        assertEquals(listOf("Town Hall Tower"), related.awaitItems().map { it.name })

        // The repository comes from the same Koin context the screen uses, so its state reflects
        // the clicks.
        val favourites = GlobalContext.get().get<FavouritesRepository>()
        val button = activity.findViewById<View>(R.id.place_favourites_button)
        assertFalse(button.isSelected)
        button.performClick()
        // takeIf turns false into null, so await returns only once the click has been applied to
        // the button.
        await { button.isSelected.takeIf { it } }
        assertTrue(favourites.isFavourite(ItemId(1)))

        button.performClick()
        // The inverse condition waits until the second click has cleared the selection.
        await { button.isSelected.takeIf { !it } }
        assertFalse(favourites.isFavourite(ItemId(1)))
    }
}
