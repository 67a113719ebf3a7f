/*
 * Declares the app's Koin singletons: settings, the content database and its manager, item
 * repositories, favourites, the cumulative map repository, the review factory and three background
 * tasks. Each single is built on first request and then kept, and every get() inside a definition
 * resolves its argument by type, from this module or the one started beside it.
 */
package pl.norririo.treespot.sw_melchior

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.core_database.databaseManager.AbstractDatabaseManager
import pl.norririo.framework.core_database.databaseManager.DatabaseUpdateTask
import pl.norririo.framework.core_treespot_framework.configuration.AbstractApplicationSettings
import pl.norririo.library.appReviewLibrary.review.ReviewFactory
import pl.norririo.treespot.application_core.framework_core.GpxFixCreateRouterTask
import pl.norririo.treespot.application_core.framework_core.GpxFixDownloadGpxTask
import pl.norririo.treespot.guideCommon.article.repository.ArticleDetailRepository
import pl.norririo.treespot.guideCommon.article.repository.ArticleRepository
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapRepository
import pl.norririo.treespot.guideCommon.place.repository.PlaceDetailRepository
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.guideCommon.trip.repository.TripDetailRepository
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository
import pl.norririo.treespot.sw_melchior.settings.ApplicationSettings
import pl.norririo.treespot.treespotCommon.favourites.FavouritesRepository

val dataModule = module {
    // ApplicationSettings is an object, so this binds that one instance under the abstract
    // settings type.
    single<AbstractApplicationSettings> { ApplicationSettings }
    single { ControlledDatabase(androidContext()) }
    single<AbstractDatabaseManager> {
        // Anonymous manager subclass whose only addition is the content location, given as a
        // relative file URL under stubs.
        object : AbstractDatabaseManager(get(), get()) {
            override val contentUrl = "file:stubs/content/content.sql"
        }
    }
    single { PlaceRepository(get()) }
    single { PlaceDetailRepository(get()) }
    single { TripRepository(get()) }
    single { TripDetailRepository(get()) }
    single { ArticleRepository(get()) }
    single { ArticleDetailRepository(get()) }
    single { FavouritesRepository(androidContext()) }
    single { CumulativeMapRepository(androidContext(), get(), get()) }
    single { ReviewFactory(androidContext()) }
    // bind also registers each task under BackgroundTask, so all three can be looked up together
    // by that type as well as by their own class.
    single { DatabaseUpdateTask(get()) } bind BackgroundTask::class
    single { GpxFixDownloadGpxTask(get(), get()) } bind BackgroundTask::class
    single { GpxFixCreateRouterTask(get()) } bind BackgroundTask::class
}
