package pl.norririo.treespot.appGuide.trip.list

import android.view.View
import android.widget.TextView
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.SimpleViewHolderManager
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.library.units_library.distance.Meter
import pl.norririo.treespot.appGuide.R
import pl.norririo.treespot.appGuide.item.inflateItemRow
import pl.norririo.treespot.appGuideUi.item.loadItemImage
import pl.norririo.treespot.guideCommon.trip.Trip

class TripViewHolderManager : ViewHolderManager<Trip> by SimpleViewHolderManager({ TripViewHolder(it.inflateItemRow()) })

private class TripViewHolder(view: View) : BaseViewHolder<Trip>(view) {

    /**
     * The info line reads e.g. "3.2 km · 90 min", leaving out what the trip does not give.
     */
    override fun bind(item: Trip) {
        itemView.findViewById<TextView>(R.id.row_name).text = item.name
        itemView.findViewById<TextView>(R.id.row_info).text = listOfNotNull(
            item.length?.let { Meter(it.toLong()).toString(Meter.textKmMeterFormatter) },
            item.duration?.let { itemView.context.getString(R.string.trip_duration, it) }
        ).joinToString(" · ")
        loadItemImage(item, itemView.findViewById(R.id.row_image))
    }
}
