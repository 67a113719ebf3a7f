/*
 * The info window title is the 1-based stop number and the name: index 0 named "Park" gives "1.
 * Park".
 */
package pl.norririo.treespot.appGuide.trip.detail.map

import android.content.Context
import pl.norririo.treespot.appMap.poi.PoiInfoWindowAdapter

class TripPoiInfoWindowAdapter(context: Context?) :
    PoiInfoWindowAdapter(context, { (it as? IndexedPoi)?.let { poi -> "${poi.index + 1}. ${poi.item.name}" } })
