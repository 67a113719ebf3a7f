/*
 * Application base that keeps a static reference to itself once created, plus one router holder
 * for the whole process.
 */
package pl.norririo.framework.core_treespot_framework.configuration

import android.app.Application
import pl.norririo.framework.core_treespot_framework.router.ControlledRouter

abstract class TreespotApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
    }

    companion object {
        /**
         * Reading this before onCreate throws, because it is lateinit.
         */
        lateinit var application: Application
            private set
        val controlledRouter = ControlledRouter()
    }
}
