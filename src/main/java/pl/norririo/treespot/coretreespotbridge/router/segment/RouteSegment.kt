/*
 * The points of one trip's route, tagged with that trip's id.
 */
package pl.norririo.treespot.coretreespotbridge.router.segment

import pl.norririo.library.latlngalt.latLngAlt.LatLngAlt

data class RouteSegment(val tripId: Int, val points: List<LatLngAlt>)
