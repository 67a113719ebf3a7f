/*
 * Reads a GPX file with a pull parser into route segments for one trip. Each track segment becomes
 * one RouteSegment holding its track points in order. A point takes its elevation from an ele
 * element when one is present.
 */
package pl.norririo.framework.core_treespot_framework.gpx

import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import pl.norririo.library.latlngalt.latLngAlt.LatLngAlt
import pl.norririo.treespot.coretreespotbridge.router.segment.RouteSegment
import java.io.File

class GpxLoader {

    fun parseSegments(file: File, tripId: Int): List<RouteSegment> = file.inputStream().use { input ->
        val parser = Xml.newPullParser().apply { setInput(input, null) }
        val segments = mutableListOf<RouteSegment>()
        var points = mutableListOf<LatLngAlt>()
        // point carries state between events: a trkpt start sets it, an ele refines it and a trkpt
        // end adds it.
        var point = LatLngAlt(0.0, 0.0)
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            val start = parser.eventType == XmlPullParser.START_TAG
            val end = parser.eventType == XmlPullParser.END_TAG
            when {
                // A new list per trkseg keeps segments from sharing point lists.
                start && parser.name == "trkseg" -> points = mutableListOf()
                // A missing or non-numeric lat or lon throws and aborts the whole file.
                start && parser.name == "trkpt" -> point = LatLngAlt(
                    parser.getAttributeValue(null, "lat").toDouble(),
                    parser.getAttributeValue(null, "lon").toDouble()
                )
                // nextText moves the parser to the ele end tag, so the loop does not see that end
                // event.
                start && parser.name == "ele" -> point = point.copy(altitude = parser.nextText().trim().toDouble())
                end && parser.name == "trkpt" -> points.add(point)
                end && parser.name == "trkseg" -> segments.add(RouteSegment(tripId, points))
            }
        }
        segments
    }
}
