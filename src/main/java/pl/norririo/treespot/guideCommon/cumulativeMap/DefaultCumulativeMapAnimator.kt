/*
 * Turns the animate policy and the loaded places and routes into one camera update.
 */
package pl.norririo.treespot.guideCommon.cumulativeMap

import pl.norririo.map_engine.cameraUpdate.CameraPositionUpdate
import pl.norririo.treespot.coretreespotbridge.router.segment.RouteSegment
import pl.norririo.treespot.guideCommon.place.Place

class DefaultCumulativeMapAnimator(private val animatePolicy: CumulativeMapAnimatePolicy) {

    /**
     * ToTripsAndPlaces fits all place positions and route points within the padding. ToPlaces
     * zooms to a lone place at the policy zoom; otherwise it fits the places only and ignores the
     * routes.
     */
    fun cameraUpdate(places: List<Place>, segments: List<RouteSegment>): CameraPositionUpdate = when (animatePolicy) {
        is CumulativeMapAnimatePolicy.ToTripsAndPlaces ->
            CameraPositionUpdate.ToPointList(places.map { it.position } + segments.flatMap { it.points }, animatePolicy.padding)
        is CumulativeMapAnimatePolicy.ToPlaces -> places.singleOrNull()
            ?.let { CameraPositionUpdate.ToPoint(it.position, animatePolicy.zoom.toFloat()) }
            ?: CameraPositionUpdate.ToPointList(places.map { it.position }, animatePolicy.padding)
    }
}
