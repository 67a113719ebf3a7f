/*
 * A list view whose rows are SearchResultRow items, built by passing the context and XML
 * attributes straight to BaseRecyclerView.
 */
package pl.norririo.library.globalSearchLibrary.searchListView

import android.content.Context
import android.util.AttributeSet

import pl.norririo.library.lists.recyclerView.BaseRecyclerView

class SearchResultList(context: Context, attrs: AttributeSet?) :
    BaseRecyclerView<SearchResultRow>(context, attrs)
