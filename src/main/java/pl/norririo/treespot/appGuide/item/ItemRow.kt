/*
 * Builds a list row for photographed items from a shared layout. The row fills in the name and
 * image, and each caller fills the info line through bindInfo.
 */
package pl.norririo.treespot.appGuide.item

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.SimpleViewHolderManager
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.library.view_utils_library.layoutInflater
import pl.norririo.treespot.appGuide.R
import pl.norririo.treespot.appGuideUi.item.loadItemImage
import pl.norririo.treespot.guideCommon.item.BaseItem
import pl.norririo.treespot.treespotCommon.baseItem.Photographed

internal fun <T> itemRowManager(bindInfo: TextView.(T) -> Unit): ViewHolderManager<T> where T : BaseItem, T : Photographed =
    SimpleViewHolderManager { parent ->
        object : BaseViewHolder<T>(parent.inflateItemRow()) {
            override fun bind(item: T) {
                itemView.findViewById<TextView>(R.id.row_name).text = item.name
                // bindInfo runs with the info TextView as its receiver, so callers can set its
                // text or hide it.
                itemView.findViewById<TextView>(R.id.row_info).bindInfo(item)
                loadItemImage(item, itemView.findViewById(R.id.row_image))
            }
        }
    }

private fun ViewGroup.inflateItemRow(): View {
    // Inflated against the parent to get layout params but not attached, leaving RecyclerView to
    // add it.
    val row = layoutInflater.inflate(R.layout.row_item, this, false)
    // The parent must be a RecyclerView with a layout manager already set, or the cast or the !!
    // throws.
    val layoutManager = (this as RecyclerView).layoutManager!!
    // In horizontally scrolling lists each row takes two thirds of the list width, so 900 px gives
    // 600.
    if (layoutManager.canScrollHorizontally()) row.layoutParams.width = layoutManager.width * 2 / 3
    return row
}
