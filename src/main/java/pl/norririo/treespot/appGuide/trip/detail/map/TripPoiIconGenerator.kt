/*
 * Builds the marker bitmap for each trip place. The bitmap is the place's index drawn as text on
 * the trip_marker drawable, tinted with the theme's colorPrimary. Caching itself is left to
 * DefaultCachedIconGenerator, keyed as getClusterItemKey returns.
 */
package pl.norririo.treespot.appGuide.trip.detail.map

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.GlideException
import library.admistad.pl.map_library.Clustering.DefaultCachedIconGenerator
import pl.norririo.framework.core.extensions.getAttrColorRes
import pl.norririo.treespot.appGuide.R

class TripPoiIconGenerator(private val context: Context) : DefaultCachedIconGenerator<IndexedPoi>(context) {

    /**
     * Icons are cached per list index, the stop number they show, not per place id.
     */
    override fun getClusterItemKey(clusterItem: IndexedPoi): Int {
        return clusterItem.index
    }

    override fun getCachedClusterItemIcon(clusterItem: IndexedPoi): Bitmap? {
        // A GlideException while building the bitmap gives a null icon and is not thrown.
        return try {
            MarkerUtils.createTextMarkerOption(
                context,
                clusterItem.index,
                R.drawable.trip_marker,
                ContextCompat.getColor(context, getAttrColorRes(context, R.attr.colorPrimary)),
                20
            )
        } catch (e: GlideException) {
            null
        }
    }
}
