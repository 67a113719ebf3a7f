/*
 * Binds a search result row to its query text and an optional icon.
 */
package pl.norririo.library.globalSearchUiLibrary

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import pl.norririo.library.globalSearchLibrary.searchListView.SearchResultRow
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView

class SearchViewHolder(view: View) : BaseViewHolder<SearchResultRow>(view) {

    private val textView: TextView = view.findViewById(R.id.search_result_text)
    private val iconView: ImageView = view.findViewById(R.id.search_result_icon)

    override fun bind(item: SearchResultRow) {
        textView.text = item.searchResult.queryKey
        val icon = item.searchResult.icon
        // Holders are reused for other rows, so the icon view must be shown or hidden on every
        // bind. If it were only shown when an icon exists, a stale icon could remain visible.
        if (icon != null) {
            iconView.showView()
            icon.load(iconView).loadInto(iconView)
        } else {
            iconView.hideView()
        }
    }
}
