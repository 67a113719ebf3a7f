/*
 * Trip markers are centred on their point and stacked by index, so a later stop is drawn above an
 * earlier one where they overlap.
 */
package pl.norririo.treespot.appGuide.trip.detail.map

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import library.admistad.pl.map_library.Poi.MarkerCreator

class TripMarkerCreator : MarkerCreator<IndexedPoi>() {

    override fun createMarker(item: IndexedPoi, position: LatLng, icon: BitmapDescriptor) =
        super.createMarker(item, position, icon).anchor(0.5f, 0.5f).zIndex(item.index.toFloat())
}
