/*
 * Splash screen base in which subclasses supply the layout, the start work and the step that runs
 * when that work ends.
 */
package pl.norririo.framework.core_treespot_framework.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pl.norririo.library.units_library.time.Millisecond

/**
 * Shows [layoutId] while [initStartTasks] runs, then calls [onFinished]; both run off the main thread.
 */
abstract class AbstractSplashActivity : AppCompatActivity() {

    abstract val layoutId: Int

    abstract fun onFinished(extras: Bundle?)

    abstract suspend fun initStartTasks(bundle: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        // The job is tied to the activity lifecycle, so destroying the activity cancels it and a
        // recreated activity starts it again.
        lifecycleScope.launch(Dispatchers.IO) {
            // Start tasks get an empty Bundle when there are no extras, while onFinished gets the
            // extras as they are, possibly null.
            initStartTasks(intent.extras ?: Bundle())
            onFinished(intent.extras)
        }
    }

    /**
     * Blocks the calling thread rather than suspending.
     */
    protected fun delayFor(time: Millisecond) = Thread.sleep(time.value)
}
