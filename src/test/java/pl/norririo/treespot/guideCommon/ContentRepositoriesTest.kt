package pl.norririo.treespot.guideCommon

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.application_core.ProjectSettings
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.article.repository.ArticleRepository
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.place.repository.PlaceDetailRepository
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository

@RunWith(RobolectricTestRunner::class)
class ContentRepositoriesTest {

    private val database = contentDatabase()

    private fun places() = runBlocking {
        PlaceRepository(database).getPlaces(
            ItemSqlBuilder()
                .filterByType { FilterOption.EQ(it, CategoryType.PLACE) }
                .filterByMainCategoryId { FilterOption.EQ(it, ProjectSettings.PLACE_CATEGORY_ID) }
                .withSimple()
                .buildSql()
        )
    }

    @Test
    fun contentIsLoadedOnceAndReady() {
        assertFalse(contentManager(database).update())
        assertEquals(Unit, database.dataReady.blockingFirst())
    }

    @Test
    fun placesOfTheCategory() {
        val places = places()
        assertEquals((1..10).toList(), places.map { it.id.rawValue })
        assertEquals("Rynek Główny", places[0].name)
        assertEquals(50.061698, places[0].position.latitude, 1e-6)
        assertEquals("Rynek Główny, 31-042 Kraków", places[0].address)
    }

    @Test
    fun languageSwitchSwitchesNames() {
        LanguageManager.setLanguage("en")
        assertEquals("Main Market Square", places()[0].name)
        LanguageManager.setLanguage("pl")
        assertEquals("Rynek Główny", places()[0].name)
    }

    @Test
    fun tripsWithAttributes() = runBlocking<Unit> {
        val trips = TripRepository(database).getTrips(
            ItemSqlBuilder().filterByType { FilterOption.EQ(it, CategoryType.TRIP) }.withSimple().withTripAttributes().buildSql()
        )
        assertEquals(listOf(21, 22, 23), trips.map { it.id.rawValue })
        assertEquals(Trip(ItemId(21), "Szlak Melchiora", null, null, 3200, 90), trips[0])
    }

    @Test
    fun articles() = runBlocking<Unit> {
        val articles = ArticleRepository(database).getArticles(
            ItemSqlBuilder().filterByType { FilterOption.EQ(it, CategoryType.ARTICLE) }.withSimple().buildSql()
        )
        assertEquals(listOf("Kim był Melchior", "Legenda o smoku"), articles.map { it.name })
    }

    @Test
    fun placeDetailWithMultimediaAndRelatedTrips() = runBlocking<Unit> {
        val detail = PlaceDetailRepository(database).getPlaceDetail(ItemId(1))
        assertEquals("Rynek Główny", detail.name)
        assertEquals("<p>Największy średniowieczny plac miasta.</p>", detail.description.html)
        assertEquals("+48 12 000 00 01", detail.phone)
        assertEquals(
            listOf(ItemMultimedia.ScaledPhoto.Image("photos/rynek.jpg", "Rynek Główny"), ItemMultimedia.ScaledPhoto.Image("photos/rynek_noca.jpg", "Rynek nocą")),
            detail.multimedia
        )
        assertEquals(listOf(21, 22), detail.relatedTrips.map { it.id.rawValue })
    }

    @Test(expected = NoSuchElementException::class)
    fun missingPlaceThrows() = runBlocking<Unit> {
        PlaceDetailRepository(database).getPlaceDetail(ItemId(21))
    }
}
