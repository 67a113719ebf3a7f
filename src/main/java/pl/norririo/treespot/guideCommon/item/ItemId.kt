/*
 * A parcelable item id. fromId returns an ItemId unchanged or wraps any other Id's raw value.
 */
package pl.norririo.treespot.guideCommon.item

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import pl.norririo.framework.core.id.Id

@Parcelize
data class ItemId(override val rawValue: Int) : Id, Parcelable {

    companion object {
        fun fromId(id: Id) = id as? ItemId ?: ItemId(id.rawValue)
    }
}
