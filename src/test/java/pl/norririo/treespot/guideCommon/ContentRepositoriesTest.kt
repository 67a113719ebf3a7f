/*
 * Loads the Polish content before each test. It checks that the database needs no further update
 * and reports ready, that place 1's detail lists its photos and related trips, and that asking for
 * an id with no place fails. The repository is resolved lazily, so it is taken from Koin after
 * setUp has run.
 */
package pl.norririo.treespot.guideCommon

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.core_database.databaseManager.AbstractDatabaseManager
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.place.repository.PlaceDetailRepository
import pl.norririo.treespot.sw_melchior.loadContent

@RunWith(RobolectricTestRunner::class)
class ContentRepositoriesTest {

    private val placeDetailRepository by lazy { GlobalContext.get().get<PlaceDetailRepository>() }

    @Before
    fun setUp() = loadContent("pl")

    @Test
    fun contentIsLoadedOnceAndReady() {
        // After loading, another update is expected to report nothing to do.
        assertFalse(GlobalContext.get().get<AbstractDatabaseManager>().update())
        // blockingFirst blocks until dataReady emits for the first time.
        assertEquals(Unit, GlobalContext.get().get<ControlledDatabase>().dataReady.blockingFirst())
    }

    @Test
    fun placeDetailHasItsMultimediaAndRelatedTrips() = runBlocking<Unit> {
        val detail = placeDetailRepository.getPlaceDetail(ItemId(1))
        assertEquals(
            listOf(ItemMultimedia.ScaledPhoto.Image("photos/rynek.jpg", "Rynek Główny"), ItemMultimedia.ScaledPhoto.Image("photos/rynek_noca.jpg", "Rynek nocą")),
            detail.multimedia
        )
        // Place 1 is related to trips 21 and 22, in that order.
        assertEquals(listOf(21, 22), detail.relatedTrips.map { it.id.rawValue })
    }

    @Test(expected = NoSuchElementException::class)
    fun missingPlaceThrows() = runBlocking<Unit> {
        // Id 21 belongs to a trip, not a place, so the lookup throws NoSuchElementException.
        placeDetailRepository.getPlaceDetail(ItemId(21))
    }
}
