package pl.norririo.treespot.appGuide.trip.detail.map

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/**
 * The default window holding the place's number on the trip and its name.
 */
class TripPoiInfoWindowAdapter(private val context: Context?) : GoogleMap.InfoWindowAdapter {

    override fun getInfoWindow(marker: Marker): View? = null

    override fun getInfoContents(marker: Marker): View? = (marker.tag as? IndexedPoi)?.let { poi ->
        context?.let { TextView(it).apply { text = "${poi.index + 1}. ${poi.item.name}" } }
    }
}
