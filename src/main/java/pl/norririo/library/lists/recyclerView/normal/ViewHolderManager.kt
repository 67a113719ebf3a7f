/*
 * Creates view holders for a list adapter from the parent and the view type.
 */
package pl.norririo.library.lists.recyclerView.normal

import android.view.ViewGroup

interface ViewHolderManager<T> {
    fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T>
}
