package pl.norririo.treespot.sw_melchior

import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.koin.core.context.stopKoin
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method

/**
 * Robolectric runs tests with Test<Application>: the App, whose activities are destroyed and whose Koin is stopped
 * after every test, so no screen of one test observes the next one.
 */
class TestApp : App(), TestLifecycleApplication {

    override fun beforeTest(method: Method) = Unit

    override fun prepareTest(test: Any) = Unit

    override fun afterTest(method: Method) {
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        Stage.values().filter { it != Stage.DESTROYED }.flatMap(monitor::getActivitiesInStage)
            .forEach(InstrumentationRegistry.getInstrumentation()::callActivityOnDestroy)
        stopKoin()
    }
}
