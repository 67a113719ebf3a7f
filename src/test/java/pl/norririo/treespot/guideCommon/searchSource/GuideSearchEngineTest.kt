/*
 * Queries the search engine registered as normal over Polish content. It checks the cap of eight
 * places followed by trips, and matching that ignores case and diacritics. It also checks that
 * recreating the sources after a language change searches the English content.
 */
package pl.norririo.treespot.guideCommon.searchSource

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.library.searchLibrary.engine.SearchEngine
import pl.norririo.treespot.guideCommon.searchSource.result.SearchResultPlace
import pl.norririo.treespot.guideCommon.searchSource.result.SearchResultTrip
import pl.norririo.treespot.sw_melchior.loadContent

@RunWith(RobolectricTestRunner::class)
class GuideSearchEngineTest {

    /**
     * The engine is lazy so it is resolved after setUp has loaded the content.
     */
    private val engine by lazy { GlobalContext.get().get<SearchEngine>(named("normal")) }

    @Before
    fun setUp() = loadContent("pl")

    @Test
    fun queryGivesAtMostEightPlacesThenTwoTrips() = runBlocking<Unit> {
        // For k, the first eight results are places and the remaining ones are exactly the two
        // trips, in that order.
        val results = engine.query("k")
        assertEquals(8, results.filterIsInstance<SearchResultPlace>().size)
        assertEquals(listOf("Szlak Melchiora", "Szlak Królewski"), results.drop(8).map { it.queryKey })
    }

    @Test
    fun matchesIgnoreCaseAndDiacritics() = runBlocking<Unit> {
        // An upper-case query without diacritics matches three churches and one trip, with the
        // places listed before the trip.
        assertEquals(
            listOf("Kościół Mariacki", "Kościół św. Piotra i Pawła", "Kościół św. Andrzeja", "Szlak Kościołów"),
            engine.query("KOSCIOL").map { it.queryKey }
        )
        assertEquals(SearchResultTrip::class, engine.query("kosciol").last()::class)
    }

    @Test
    fun recreatedSourcesFollowTheLanguage() = runBlocking<Unit> {
        // The sources are recreated after the language change, so the query runs on English names.
        LanguageManager.setLanguage("en")
        engine.recreateSources()
        assertEquals(listOf("Royal Route"), engine.query("royal").map { it.queryKey })
    }
}
