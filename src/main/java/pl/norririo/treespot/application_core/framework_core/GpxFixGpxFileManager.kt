/*
 * Lists the .gpx files in a directory and picks out a trip's stale copies. A stale copy has the
 * same trip id but is not the newest file that getGpxPath finds.
 */
package pl.norririo.treespot.application_core.framework_core

import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import java.io.File

class GpxFixGpxFileManager {

    val gpxDirectory: File
        get() = GpxFixGpxHelper.getGpxDirectory(TreespotApplication.application)

    fun getGpxFiles(directory: File): List<File> =
        directory.listFiles { file -> file.extension == "gpx" }.orEmpty().toList()

    fun findFilesToRemove(gpxFiles: List<File>, tripId: Int): List<File> {
        // This is null when the trip has no file, which leaves every match to be removed.
        val current = GpxFixGpxHelper.getGpxPath(TreespotApplication.application, tripId)
        return gpxFiles.filter { GpxFixGpxHelper.getTripId(it) == tripId && it != current }
    }
}
