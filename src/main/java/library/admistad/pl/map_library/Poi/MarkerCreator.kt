/*
 * Builds the MarkerOptions for one item; subclasses can override createMarker to set further
 * options.
 */
package library.admistad.pl.map_library.Poi

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import library.admistad.pl.map_library.Clustering.ClusterItem

open class MarkerCreator<T : ClusterItem> {

    /**
     * The base version ignores item and uses only the given position and icon.
     */
    open fun createMarker(item: T, position: LatLng, icon: BitmapDescriptor): MarkerOptions =
        MarkerOptions().position(position).icon(icon)
}
