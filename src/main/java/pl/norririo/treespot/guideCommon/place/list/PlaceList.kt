/*
 * A recycler view of Place items. Its initialize only renames the first parameter and forwards
 * everything to BaseRecyclerView.
 */
package pl.norririo.treespot.guideCommon.place.list

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.SnapHelper
import pl.norririo.library.lists.recyclerView.BaseRecyclerView
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.guideCommon.place.Place

/**
 * Named-argument callers must use placeViewHolderManager when the static type is PlaceList and the
 * base name otherwise, which is why the warning is suppressed.
 */
class PlaceList(context: Context, attrs: AttributeSet?) : BaseRecyclerView<Place>(context, attrs) {

    /**
     * The same setup under the names the place screens use.
     */
    @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    override fun initialize(
        placeViewHolderManager: ViewHolderManager<Place>,
        layoutManager: LayoutManager,
        snapHelper: SnapHelper?,
        itemCallback: DiffUtil.ItemCallback<Place>
    ) = super.initialize(placeViewHolderManager, layoutManager, snapHelper, itemCallback)
}
