/*
 * Makes marker icons keyed by category id, each a marker drawable tinted with a hue derived from
 * that key.
 */
package pl.norririo.treespot.appMap.poi

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.InsetDrawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import library.admistad.pl.map_library.Clustering.DefaultCachedIconGenerator
import pl.norririo.treespot.appGuideUi.R

class PoiIconGenerator(private val context: Context) : DefaultCachedIconGenerator<Poi>(context) {

    /**
     * A place with no category shares key 0 with category 0.
     */
    override fun getClusterItemKey(clusterItem: Poi) = clusterItem.item.categoryId ?: 0

    override fun getCachedClusterItemIcon(clusterItem: Poi): Bitmap? {
        // The hue steps 67 degrees per key and wraps at 360: key 3 gives 201, key 6 gives 402 %
        // 360 = 42.
        val hue = getClusterItemKey(clusterItem) * HUE_STEP % 360f
        // Drawn through an InsetDrawable: toBitmap hands back a bitmap drawable's own, untinted bitmap.
        return ContextCompat.getDrawable(context, R.drawable.poi_marker)?.mutate()
            ?.apply { setTint(Color.HSVToColor(floatArrayOf(hue, 0.8f, 0.8f))) }
            ?.let { InsetDrawable(it, 0).toBitmap() }
    }

    private companion object {
        const val HUE_STEP = 67
    }
}
