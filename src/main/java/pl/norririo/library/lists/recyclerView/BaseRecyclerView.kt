/*
 * A RecyclerView whose ListAdapter is built in initialize from a view holder manager and a diff
 * callback. Lists go through submitList, which diffs against the previous list. Row clicks reach
 * one shared listener along with the bound item. initialize must run before submitList, because
 * the adapter exists only after it.
 */
package pl.norririo.library.lists.recyclerView

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager

/**
 * submitList ignores a list instance the adapter already holds, so pass a new list each time.
 */
open class BaseRecyclerView<T : Any>(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var rowClickedListener: ((T) -> Unit)? = null
    /**
     * lateinit, so calling submitList before initialize throws.
     */
    private lateinit var listAdapter: ListAdapter<T, BaseViewHolder<T>>

    open fun initialize(
        itemManager: ViewHolderManager<T>,
        layoutManager: RecyclerView.LayoutManager,
        snapHelper: SnapHelper? = null,
        diffCallback: DiffUtil.ItemCallback<T> = object : DiffUtil.ItemCallback<T>() {
            // The default callback uses equality for both identity and contents. An edited item
            // therefore counts as one removal plus one insertion rather than a change.
            override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
            override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        }
    ) {
        this.layoutManager = layoutManager
        snapHelper?.attachToRecyclerView(this)
        listAdapter = object : ListAdapter<T, BaseViewHolder<T>>(diffCallback) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                itemManager.createViewHolder(parent, viewType)

            override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
                val item = getItem(position)
                holder.bind(item)
                // The listener is read at click time, so one set after binding still applies. The
                // item is the one bound to this holder at that moment.
                holder.itemView.setOnClickListener { rowClickedListener?.invoke(item) }
            }
        }
        adapter = listAdapter
    }

    fun onRowClickedListener(listener: (T) -> Unit) {
        rowClickedListener = listener
    }

    fun submitList(list: List<T>) {
        // ListAdapter diffs on a background thread, so the shown rows update after this call
        // returns.
        listAdapter.submitList(list)
    }
}
