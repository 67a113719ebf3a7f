package pl.norririo.treespot.appMap.poi

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import library.admistad.pl.map_library.Clustering.DefaultCachedIconGenerator
import pl.norririo.treespot.appGuideUi.R

class PoiIconGenerator(private val context: Context) : DefaultCachedIconGenerator<Poi>(context) {

    override fun getClusterItemKey(clusterItem: Poi) = clusterItem.item.categoryId ?: 0

    override fun getCachedClusterItemIcon(clusterItem: Poi): Bitmap? {
        val hue = getClusterItemKey(clusterItem) * HUE_STEP % 360f
        return ContextCompat.getDrawable(context, R.drawable.poi_marker)?.mutate()
            ?.apply { setTint(Color.HSVToColor(floatArrayOf(hue, 0.8f, 0.8f))) }?.toBitmap()
    }

    private companion object {
        const val HUE_STEP = 67
    }
}
