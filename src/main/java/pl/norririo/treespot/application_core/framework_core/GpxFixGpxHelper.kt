/*
 * Names GPX files as tripId_digits.gpx under filesDir/gpx and reads the trip id and stamp back
 * from those names.
 */
package pl.norririo.treespot.application_core.framework_core

import android.content.Context
import java.io.File

object GpxFixGpxHelper {

    fun getGpxDirectory(context: Context) = File(context.filesDir, "gpx")

    /**
     * The newest file is the one with the largest number after the underscore, so 7_15.gpx beats
     * 7_9.gpx. A name with no number there counts as 0.
     */
    fun getGpxPath(context: Context, tripId: Int): File? =
        getGpxDirectory(context).listFiles { file -> file.extension == "gpx" && getTripId(file) == tripId }
            ?.maxByOrNull { it.nameWithoutExtension.substringAfter('_').toLongOrNull() ?: 0L }

    fun getTripId(file: File) = file.nameWithoutExtension.substringBefore('_').toIntOrNull()

    fun getFileName(tripId: Int, dateModify: String?) =
        "${tripId}_${dateModify.orEmpty().filter(Char::isDigit)}.gpx"
}
