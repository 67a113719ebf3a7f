/*
 * Turns a trip's stored GPX file into route segments. A missing path or file gives an empty list.
 * A parse failure prints its stack trace and also gives an empty list.
 */
package pl.norririo.treespot.application_core.framework_core

import android.content.Context

import pl.norririo.framework.core_treespot_framework.gpx.GpxLoader
import pl.norririo.treespot.coretreespotbridge.router.segment.RouteSegment

object GpxFixGpxConverter  {

    fun loadSegmentsFromGpx(context: Context, tripId: Int): List<RouteSegment> {
        var gpxSegments: List<RouteSegment> = emptyList()
        val gpxFile = GpxFixGpxHelper.getGpxPath(context, tripId)
        // Comparing with true covers both a null path and a path with no file behind it.
        if (gpxFile?.exists() == true) {
            try {
                gpxSegments = GpxLoader().parseSegments(gpxFile, tripId)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return gpxSegments
    }

}
