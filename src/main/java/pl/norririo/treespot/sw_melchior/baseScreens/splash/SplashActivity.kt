/*
 * A splash screen that runs startup work and then opens the intro activity. initStartTasks first
 * calls delayFor with three seconds. On first run only, each of App.components runs its start
 * tasks, a GPX-loading task is queued in the bundle for 120 seconds later, and the flag is set. On
 * every run the background task service then starts with that bundle. onFinished calls delayFor
 * with two seconds, then starts the intro activity with no transition animation.
 */
package pl.norririo.treespot.sw_melchior.baseScreens.splash

import android.content.Intent
import android.os.Bundle

import pl.norririo.framework.core.extensions.putServiceTask
import pl.norririo.framework.core_treespot_framework.splash.AbstractSplashActivity
import pl.norririo.framework.core_treespot_framework.tasks.TreespotTaskConstants
import pl.norririo.library.units_library.time.Second
import pl.norririo.treespot.application_core.ApplicationPreferences
import pl.norririo.treespot.baseTreespot.service.BackgroundTaskService
import pl.norririo.treespot.sw_melchior.App
import pl.norririo.treespot.sw_melchior.R
import pl.norririo.treespot.sw_melchior.navigation.intro.SingleStackIntroActivity

class SplashActivity : AbstractSplashActivity() {
    override val layoutId: Int
        get() = R.layout.activity_splash

    override fun onFinished(extras: Bundle?) {
        delayFor(Second(2).toMillisecond())
        val intent = Intent(this, SingleStackIntroActivity::class.java)
        // NEW_TASK with CLEAR_TASK starts the intro in a fresh task, so pressing back from it does
        // not return to the splash.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    override suspend fun initStartTasks(bundle: Bundle?) {
        delayFor(Second(3).toMillisecond())
        // The flag is set only after the tasks are queued, so if this block throws first, the
        // tasks run again on the next launch.
        if (ApplicationPreferences().wasFirstTimeRun.not()) {
            App.components.forEach { component ->
                component.initStartTasks()
            }
            bundle.putServiceTask(TreespotTaskConstants.LOAD_GPX_FILES, scheduledInTimeInSeconds = 120)
            ApplicationPreferences().wasFirstTimeRun = true
        }
        BackgroundTaskService.start(this, bundle)
    }
}
