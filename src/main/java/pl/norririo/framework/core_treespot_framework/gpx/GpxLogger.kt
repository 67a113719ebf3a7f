/*
 * Writes a debug log line naming a file that is about to be removed.
 */
package pl.norririo.framework.core_treespot_framework.gpx

import android.util.Log
import java.io.File

object GpxLogger {

    fun logRemovingFile(file: File) {
        Log.d("GpxLogger", "Removing ${file.path}")
    }
}
