/*
 * A place paired with its index, for numbered markers. The cluster position is converted from the
 * place's position on each read.
 */
package pl.norririo.treespot.appGuide.trip.detail.map

import library.admistad.pl.map_library.Clustering.ClusterItem
import pl.norririo.treespot.coretreespotbridge.extensions.toLatLng
import pl.norririo.treespot.guideCommon.place.Place

data class IndexedPoi(val index: Int, val item: Place) : ClusterItem {
    override val position get() = item.position.toLatLng()
}
