/*
 * Starts Koin with the guide module and dataModule when the application is created, then launches
 * a main-thread coroutine that reports the start to a new object from the ReviewFactory singleton.
 * The companion's component lambda resolves the database manager from the global Koin context only
 * when it is invoked, so it works only after startKoin has run.
 */
package pl.norririo.treespot.sw_melchior

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import pl.norririo.framework.core_database.databaseManager.AbstractDatabaseManager
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.appReviewLibrary.review.ReviewFactory
import pl.norririo.treespot.appGuide.moduleConfiguration.GuideModule

open class App : TreespotApplication() {

    private val session = MainScope()

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            modules(GuideModule(), dataModule)
        }
        session.launch { get<ReviewFactory>().create().applicationStarted() }
    }

    companion object {
        val components = listOf(StartComponent { GlobalContext.get().get<AbstractDatabaseManager>().update() })
    }
}
