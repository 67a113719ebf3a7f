package pl.norririo.treespot.guideCommon.cumulativeMap

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Where the camera goes once the map content is loaded; [zoom] is used for a single place.
 */
sealed class CumulativeMapAnimatePolicy : Parcelable {

    @Parcelize
    data class ToTripsAndPlaces(val padding: Int, val animate: Boolean) : CumulativeMapAnimatePolicy()

    @Parcelize
    data class ToPlaces(val padding: Int, val zoom: Double, val animate: Boolean) : CumulativeMapAnimatePolicy()
}
