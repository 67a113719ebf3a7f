package pl.norririo.treespot.application_core.framework_core

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.guide.backgroundTasks.taskStates.preparingRouterTask
import pl.norririo.framework.guide.backgroundTasks.taskStates.routerReadyTask
import pl.norririo.library.latlngalt.latLngAlt.LatLngAlt
import pl.norririo.treespot.coretreespotbridge.router.Router
import pl.norririo.treespot.guideCommon.contentManager
import java.io.File
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = GpxTestApplication::class)
class GpxFixCreateRouterTaskTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun routerIsBuiltFromTripGpxOnceDataIsReadyAndPosted() {
        val database = ControlledDatabase(RuntimeEnvironment.getApplication())
        startKoinWith(database)
        val directory = GpxFixGpxFileManager().gpxDirectory.apply { mkdirs() }
        File("stubs/gpx/21.gpx").copyTo(File(directory, "21_20240501100000.gpx"))
        var posted: Router? = null
        TreespotApplication.controlledRouter.post { posted = it }
        val states = mutableListOf<TaskState>()

        val task = thread { GpxFixCreateRouterTask(database).doExecute(states::add) {} }
        contentManager(database).update()
        task.join()
        shadowOf(Looper.getMainLooper()).idle()

        val segment = posted!!.segments.single()
        assertEquals(21, segment.tripId)
        assertEquals(6, segment.points.size)
        assertEquals(LatLngAlt(50.065497, 19.94168, 213.0), segment.points.first())
        assertEquals(listOf(preparingRouterTask, routerReadyTask), states)
    }
}
