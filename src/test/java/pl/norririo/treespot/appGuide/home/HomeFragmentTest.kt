/*
 * Tests the home screen opened by openIntro over stub content loaded before each test. Recommended
 * places, trips and articles show in order, and their rows and see-more buttons report the feature
 * and item opened. Each shortcut tile opens its feature, and a typed query lists matching places
 * and trips. Once the fragment's view is rebuilt, typing in the old query field leaves the new
 * result list empty.
 */
package pl.norririo.treespot.appGuide.home

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.norririo.library.globalSearchLibrary.searchListView.SearchResultList
import pl.norririo.treespot.appGuide.R
import pl.norririo.treespot.guideCommon.article.list.ArticleList
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.place.list.PlaceList
import pl.norririo.treespot.guideCommon.trip.list.TripList
import pl.norririo.treespot.sw_melchior.awaitItems
import pl.norririo.treespot.sw_melchior.clickRow
import pl.norririo.treespot.sw_melchior.idle
import pl.norririo.treespot.sw_melchior.items
import pl.norririo.treespot.sw_melchior.loadContent
import pl.norririo.treespot.sw_melchior.nextOpened
import pl.norririo.treespot.sw_melchior.openIntro

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @Before
    fun setUp() = loadContent()

    private val home by lazy { openIntro() }

    private fun click(id: Int) = home.findViewById<View>(id).performClick()

    @Test
    fun widgetsShowTheContentAndOpenItsScreens() {
        val places = home.findViewById<PlaceList>(R.id.recommended_places_list).awaitItems()
        // Exactly ids 1 to 10 in this order, all with category 35.
        assertEquals((1..10).toList(), places.map { it.id.rawValue })
        assertTrue(places.all { it.categoryId == 35 })
        val trips = home.findViewById<TripList>(R.id.recommended_trips_list)
        assertEquals(listOf("Melchior's Trail", "Royal Route", "Churches Route"), trips.awaitItems().map { it.name })
        val articles = home.findViewById<ArticleList>(R.id.recommended_articles_list)
        assertEquals(listOf("Who was Melchior", "The dragon legend"), articles.awaitItems().map { it.name })

        // Row 1 is the second entry, so place 2 opens; nextOpened gives the feature id paired with
        // the item id.
        home.findViewById<PlaceList>(R.id.recommended_places_list).clickRow(1)
        assertEquals(R.id.feature_place_detail to ItemId(2), nextOpened())
        click(R.id.recommended_list_see_more_button)
        // See-more buttons open the whole list with no item id.
        assertEquals(R.id.feature_places to null, nextOpened())
        // Row 1 of the trips is Royal Route, id 21; row 1 of the articles is The dragon legend, id
        // 31.
        trips.clickRow(1)
        assertEquals(R.id.feature_trip_detail to ItemId(21), nextOpened())
        articles.clickRow(1)
        assertEquals(R.id.feature_article_detail to ItemId(31), nextOpened())
        click(R.id.article_list_see_more_button)
        assertEquals(R.id.feature_articles to null, nextOpened())
    }

    @Test
    fun eachShortcutOpensItsScreen() {
        val tiles = home.findViewById<LinearLayout>(R.id.shortcut_layout).children.toList()
        // Tiles are clicked in layout order, and the feature id of each click is collected.
        val opened = tiles.map {
            it.performClick()
            nextOpened().first
        }
        assertEquals(
            listOf(
                R.id.feature_articles, R.id.feature_trip_detail, R.id.feature_cumulative_map,
                R.id.feature_places, R.id.feature_favourites, R.id.feature_settings
            ),
            opened
        )
    }

    @Test
    fun typedQueryListsMatchingPlacesAndTripsAndPickedPlaceOpens() {
        click(R.id.global_search_label)
        home.findViewById<EditText>(R.id.query_edit_text).setText("ch")
        val results = home.findViewById<SearchResultList>(R.id.global_search_result_list)
        // For ch, places come before trips in the results.
        assertEquals(
            listOf("Church of Sts. Peter and Paul", "St. Andrew's Church", "Melchior's Trail", "Churches Route"),
            results.awaitItems().map { it.searchResult.queryKey }
        )
        // Row 1 is St. Andrew's Church, id 9; picking it also puts its name on the search label.
        results.clickRow(1)
        assertEquals(R.id.feature_place_detail to ItemId(9), nextOpened())
        assertEquals("St. Andrew's Church", home.findViewById<TextView>(R.id.label_text_view).text.toString())
    }

    @Test
    fun queriesOfADestroyedViewReachNoNewView() {
        val oldQuery = home.findViewById<EditText>(R.id.query_edit_text)
        val fragment = home.supportFragmentManager.fragments.single { it is HomeFragment }
        // Detach and attach destroy and rebuild the fragment's view, so oldQuery belongs to a view
        // that is no longer shown.
        home.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        home.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        oldQuery.setText("ch")
        // Looper work runs before and after a 500 ms real sleep, so anything started by the old
        // field has time to finish and post back before the check.
        idle(1)
        Thread.sleep(500)
        idle()
        assertTrue(home.findViewById<SearchResultList>(R.id.global_search_result_list).items.isEmpty())
    }
}
