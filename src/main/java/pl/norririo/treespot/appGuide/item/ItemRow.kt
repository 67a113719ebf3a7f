package pl.norririo.treespot.appGuide.item

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.norririo.library.view_utils_library.layoutInflater
import pl.norririo.treespot.appGuide.R

/**
 * The row of the item lists; in a horizontal list it takes two thirds of the width, so the next row peeks in.
 */
internal fun ViewGroup.inflateItemRow(): View {
    val row = layoutInflater.inflate(R.layout.row_item, this, false)
    val layoutManager = (this as RecyclerView).layoutManager!!
    if (layoutManager.canScrollHorizontally()) row.layoutParams.width = layoutManager.width * 2 / 3
    return row
}
