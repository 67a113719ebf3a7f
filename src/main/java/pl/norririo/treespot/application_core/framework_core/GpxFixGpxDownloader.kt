/*
 * Fetches a trip's GPX from baseUrl into the gpx directory. It is saved under a name built from
 * the trip id and modification date, and the download is skipped when that file is already
 * present.
 */
package pl.norririo.treespot.application_core.framework_core

import java.io.File
import java.io.IOException
import java.net.URL

object GpxFixGpxDownloader {

    var baseUrl = "http://127.0.0.1:8000/gpx/"

    fun download(tripId: Int, dateModify: String?) {
        val directory = GpxFixGpxFileManager().gpxDirectory.apply { mkdirs() }
        val file = File(directory, GpxFixGpxHelper.getFileName(tripId, dateModify))
        if (file.exists()) return
        // The copy goes to a .part file, which is renamed only once the copy is complete and is
        // deleted on IOException.
        val temporary = File(directory, "${file.name}.part")
        try {
            URL("$baseUrl$tripId.gpx").openStream().use { input ->
                temporary.outputStream().use { input.copyTo(it) }
            }
            temporary.renameTo(file)
        } catch (e: IOException) {
            temporary.delete()
            e.printStackTrace()
        }
    }
}
