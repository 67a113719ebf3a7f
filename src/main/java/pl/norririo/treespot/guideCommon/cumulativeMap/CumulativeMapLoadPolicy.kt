/*
 * A parcelable choice of what a cumulative map loads: trips, places or events, each narrowed by
 * its own list of item modifiers.
 */
package pl.norririo.treespot.guideCommon.cumulativeMap

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

sealed class CumulativeMapLoadPolicy : Parcelable {

    abstract val modifiers: List<ItemModifier>

    @Parcelize
    data class Trip(override val modifiers: List<ItemModifier>) : CumulativeMapLoadPolicy() {
        // A shortcut for a single modifier; Events has no such constructor.
        constructor(filterMode: ItemModifier) : this(listOf(filterMode))
    }

    @Parcelize
    data class Places(override val modifiers: List<ItemModifier>) : CumulativeMapLoadPolicy() {
        constructor(filterMode: ItemModifier) : this(listOf(filterMode))
    }

    @Parcelize
    data class Events(override val modifiers: List<ItemModifier>) : CumulativeMapLoadPolicy()
}
