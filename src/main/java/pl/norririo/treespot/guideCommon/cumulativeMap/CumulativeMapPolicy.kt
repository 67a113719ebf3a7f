/*
 * Pairs a camera policy with the list of things to load, and is parcelable so it can travel in a
 * Bundle.
 */
package pl.norririo.treespot.guideCommon.cumulativeMap

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CumulativeMapPolicy(
    val animatePolicy: CumulativeMapAnimatePolicy,
    val fetchPolicies: List<CumulativeMapLoadPolicy>
) : Parcelable {

    constructor(animatePolicy: CumulativeMapAnimatePolicy, loadPolicy: CumulativeMapLoadPolicy) :
        this(animatePolicy, listOf(loadPolicy))

    /**
     * This is the same list as fetchPolicies.
     */
    val loadPolicies: List<CumulativeMapLoadPolicy>
        get() = fetchPolicies

    companion object {
        /**
         * Loads every trip and place with no modifiers and fits the camera to them without
         * animating.
         */
        fun createDefault(padding: Int) = CumulativeMapPolicy(
            CumulativeMapAnimatePolicy.ToTripsAndPlaces(padding, false),
            listOf(CumulativeMapLoadPolicy.Trip(emptyList()), CumulativeMapLoadPolicy.Places(emptyList()))
        )
    }
}
