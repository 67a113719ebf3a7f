/*
 * A parcelable named point: a name with latitude and longitude.
 */
package pl.norririo.treespot.guideCommon.location

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Location(val name: String, val latitude: Double, val longitude: Double) : Parcelable
