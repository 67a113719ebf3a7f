package pl.norririo.treespot.appMap.poi

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/**
 * The default window holding the name of the marker's item.
 */
class PoiInfoWindowAdapter(private val context: Context?) : GoogleMap.InfoWindowAdapter {

    override fun getInfoWindow(marker: Marker): View? = null

    override fun getInfoContents(marker: Marker): View? =
        (marker.tag as? Poi)?.let { poi -> context?.let { TextView(it).apply { text = poi.item.name } } }
}
