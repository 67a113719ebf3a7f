/*
 * Serves files under stubs from a local HTTP server on a free port and points the downloader at
 * it. It runs the GPX download task twice over a directory that already holds an older file for
 * trip 21. It then checks that the newer file is stored with the stub's content, the older one is
 * removed, and the first run reported its progress states.
 */
package pl.norririo.treespot.application_core.framework_core

import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.guide.backgroundTasks.taskStates.gpxTask
import pl.norririo.treespot.sw_melchior.loadContent
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class GpxFixDownloadGpxTaskTest {

    /**
     * Port 0 lets the system pick a free port, which is read back through server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/gpx/") { exchange ->
            val file = File("stubs" + exchange.requestURI.path)
            if (file.exists()) {
                exchange.sendResponseHeaders(200, file.length())
                exchange.responseBody.use { it.write(file.readBytes()) }
            } else {
                exchange.sendResponseHeaders(404, -1)
            }
            exchange.close()
        }
        start()
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun storesEachTripsGpxRemovesOlderOnesAndReportsProgress() {
        loadContent()
        GpxFixGpxDownloader.baseUrl = "http://127.0.0.1:${server.address.port}/gpx/"
        val directory = GpxFixGpxFileManager().gpxDirectory.apply { mkdirs() }
        // This file has an older timestamp in its name, and the run must delete it.
        val older = File(directory, "21_20200101000000.gpx").apply { writeText("old") }
        val task = GpxFixDownloadGpxTask(GlobalContext.get().get(), GlobalContext.get().get())
        val states = mutableListOf<TaskState>()

        task.doExecute(states::add) {}
        // The second run uses a no-op state callback, so only the first run's states are checked.
        task.doExecute({}) {}

        assertEquals(File("stubs/gpx/21.gpx").readText(), File(directory, "21_20240501100000.gpx").readText())
        assertFalse(older.exists())
        // The first run reports progress 0, 33 and 66, each state a copy of gpxTask.
        assertEquals(listOf(0, 33, 66).map { gpxTask.copy(progress = it) }, states)
    }
}
