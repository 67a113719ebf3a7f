package pl.norririo.treespot.coretreespotbridge.router

import pl.norririo.library.latlngalt.latLngAlt.LatLngAlt
import pl.norririo.treespot.coretreespotbridge.router.segment.RouteSegment

class Router(val segments: List<RouteSegment>) {

    /**
     * The segment point nearest [point], or null when even that one is farther than [tolerance] metres.
     */
    fun nearestPoint(point: LatLngAlt, tolerance: Double): LatLngAlt? =
        segments.flatMap { it.points }.minByOrNull(point::distanceToPoint)
            ?.takeIf { point.distanceToPoint(it) <= tolerance }
}
