/*
 * Places a stub GPX file for trip 21 in the GPX directory and runs the router task on its own
 * thread while content loads. It then reads the router posted through the application and checks
 * its single segment and the task states that were reported. The task is started before
 * loadContent, so it runs before the data is ready.
 */
package pl.norririo.treespot.application_core.framework_core

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.guide.backgroundTasks.taskStates.preparingRouterTask
import pl.norririo.framework.guide.backgroundTasks.taskStates.routerReadyTask
import pl.norririo.library.latlngalt.latLngAlt.LatLngAlt
import pl.norririo.treespot.coretreespotbridge.router.Router
import pl.norririo.treespot.sw_melchior.idle
import pl.norririo.treespot.sw_melchior.loadContent
import java.io.File
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class GpxFixCreateRouterTaskTest {

    @Test
    fun routerIsBuiltFromTripGpxOnceDataIsReadyAndPosted() {
        val directory = GpxFixGpxFileManager().gpxDirectory.apply { mkdirs() }
        // The target name starts with trip id 21 before the underscore. copyTo fails if the target
        // file already exists.
        File("stubs/gpx/21.gpx").copyTo(File(directory, "21_20240501100000.gpx"))
        val states = mutableListOf<TaskState>()

        // The task runs on its own thread. join waits for it after content has been loaded on the
        // test thread.
        val task = thread { GpxFixCreateRouterTask(GlobalContext.get().get()).doExecute(states::add) {} }
        loadContent()
        task.join()
        var posted: Router? = null
        // post delivers the router through the main looper, so idle is needed before posted is
        // read.
        TreespotApplication.controlledRouter.post { posted = it }
        idle()

        val segment = posted!!.segments.single()
        assertEquals(21, segment.tripId)
        // The segment holds six points read from the GPX file, and the first one carries latitude,
        // longitude and altitude.
        assertEquals(6, segment.points.size)
        assertEquals(LatLngAlt(50.065497, 19.94168, 213.0), segment.points.first())
        // Exactly two states are reported, preparing and then ready, in that order.
        assertEquals(listOf(preparingRouterTask, routerReadyTask), states)
    }
}
