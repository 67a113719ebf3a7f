/*
 * Accumulated map content. Both lists start empty, and CumulativeMapViewModel grows them by
 * concatenation.
 */
package pl.norririo.treespot.appGuide.map.cumulative.viewData

import pl.norririo.treespot.appMap.poi.Poi
import pl.norririo.treespot.coretreespotbridge.router.segment.RouteSegment

data class CumulativeMapViewState(val pois: List<Poi> = emptyList(), val segments: List<RouteSegment> = emptyList())
