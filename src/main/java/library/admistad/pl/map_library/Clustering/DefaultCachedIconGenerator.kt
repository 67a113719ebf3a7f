/*
 * Turns each item's bitmap into a marker icon once per key and reuses that cached icon for later
 * items with the same key.
 */
package library.admistad.pl.map_library.Clustering

import android.content.Context
import android.graphics.Bitmap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

abstract class DefaultCachedIconGenerator<T : ClusterItem>(context: Context) {

    private val cache = mutableMapOf<Int, BitmapDescriptor>()

    abstract fun getClusterItemKey(clusterItem: T): Int

    abstract fun getCachedClusterItemIcon(clusterItem: T): Bitmap?

    fun getIcon(clusterItem: T) = cache.getOrPut(getClusterItemKey(clusterItem)) {
        // A null bitmap caches the default marker, so the subclass is not asked again for that
        // key.
        getCachedClusterItemIcon(clusterItem)?.let(BitmapDescriptorFactory::fromBitmap)
            ?: BitmapDescriptorFactory.defaultMarker()
    }
}
