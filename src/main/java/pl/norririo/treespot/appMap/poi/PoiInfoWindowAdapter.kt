/*
 * Fills the default info window frame with a plain TextView whose text is built from the marker's
 * tag. By default it is the Poi place name; subclasses pass their own title.
 */
package pl.norririo.treespot.appMap.poi

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

open class PoiInfoWindowAdapter(
    private val context: Context?,
    private val title: (Any?) -> String? = { (it as? Poi)?.item?.name }
) : GoogleMap.InfoWindowAdapter {

    override fun getInfoWindow(marker: Marker): View? = null

    // Returns null when there is no title or no context, which leaves the map to show its default
    // contents.
    override fun getInfoContents(marker: Marker): View? =
        title(marker.tag)?.let { title -> context?.let { TextView(it).apply { text = title } } }
}
