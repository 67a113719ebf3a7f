package pl.norririo.treespot.appGuide.place.list.recyclerView

import android.view.View
import android.widget.TextView
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.SimpleViewHolderManager
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.appGuide.R
import pl.norririo.treespot.appGuide.item.inflateItemRow
import pl.norririo.treespot.appGuideUi.item.loadItemImage
import pl.norririo.treespot.guideCommon.place.Place

class PlaceViewHolderManager : ViewHolderManager<Place> by SimpleViewHolderManager({ PlaceViewHolder(it.inflateItemRow()) })

private class PlaceViewHolder(view: View) : BaseViewHolder<Place>(view) {

    override fun bind(item: Place) {
        itemView.findViewById<TextView>(R.id.row_name).text = item.name
        itemView.findViewById<TextView>(R.id.row_info).text = item.address
        loadItemImage(item, itemView.findViewById(R.id.row_image))
    }
}
