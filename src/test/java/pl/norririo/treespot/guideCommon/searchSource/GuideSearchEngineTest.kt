package pl.norririo.treespot.guideCommon.searchSource

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.library.searchLibrary.engine.SearchRepositoryAssembler
import pl.norririo.library.searchLibrary.limit.NumberLimit
import pl.norririo.treespot.guideCommon.contentDatabase
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.guideCommon.searchSource.result.SearchResultPlace
import pl.norririo.treespot.guideCommon.searchSource.result.SearchResultTrip
import pl.norririo.treespot.guideCommon.searchSource.source.PlaceSearchSource
import pl.norririo.treespot.guideCommon.searchSource.source.TripSearchSource
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository

@RunWith(RobolectricTestRunner::class)
class GuideSearchEngineTest {

    private val database = contentDatabase()

    private val engine = SearchRepositoryAssembler()
        .withSource(PlaceSearchSource.Factory(PlaceRepository(database)), NumberLimit.of(8))
        .withSource(TripSearchSource.Factory(TripRepository(database)), NumberLimit.of(2))
        .create()

    @Test
    fun queryGivesAtMostEightPlacesThenTwoTrips() = runBlocking<Unit> {
        val results = engine.query("k")
        assertEquals(8, results.filterIsInstance<SearchResultPlace>().size)
        assertEquals(listOf("Szlak Melchiora", "Szlak Królewski"), results.drop(8).map { it.queryKey })
    }

    @Test
    fun matchesIgnoreCaseAndDiacritics() = runBlocking<Unit> {
        assertEquals(
            listOf("Kościół Mariacki", "Kościół św. Piotra i Pawła", "Kościół św. Andrzeja", "Szlak Kościołów"),
            engine.query("KOSCIOL").map { it.queryKey }
        )
        assertEquals(SearchResultTrip::class, engine.query("kosciol").last()::class)
    }

    @Test
    fun noMatchGivesNothing() = runBlocking<Unit> {
        assertEquals(emptyList<Any>(), engine.query("xyz"))
    }

    @Test
    fun recreatedSourcesFollowTheLanguage() = runBlocking<Unit> {
        LanguageManager.setLanguage("en")
        engine.recreateSources()
        assertEquals(listOf("Royal Route"), engine.query("royal").map { it.queryKey })
    }
}
