/*
 * A recycler view of Trip items that adds nothing to BaseRecyclerView.
 */
package pl.norririo.treespot.guideCommon.trip.list

import android.content.Context
import android.util.AttributeSet
import pl.norririo.library.lists.recyclerView.BaseRecyclerView
import pl.norririo.treespot.guideCommon.trip.Trip

class TripList(context: Context, attrs: AttributeSet?) : BaseRecyclerView<Trip>(context, attrs)
