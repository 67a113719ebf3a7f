/*
 * Builds every view holder with one factory and ignores the view type, so it suits lists with a
 * single row kind.
 */
package pl.norririo.library.lists.recyclerView.normal

import android.view.ViewGroup

class SimpleViewHolderManager<T>(
    private val factory: (parent: ViewGroup) -> BaseViewHolder<T>
) : ViewHolderManager<T> {

    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> = factory(parent)
}
