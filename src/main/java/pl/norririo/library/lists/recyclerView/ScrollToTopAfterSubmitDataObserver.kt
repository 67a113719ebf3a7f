/*
 * Adapter observer that jumps its list to the first position whenever rows are inserted, removed
 * or moved. In-place item changes do not scroll.
 */
package pl.norririo.library.lists.recyclerView

import androidx.recyclerview.widget.RecyclerView

class ScrollToTopAfterSubmitDataObserver(
    private val recyclerView: RecyclerView
) : RecyclerView.AdapterDataObserver() {

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = scrollToTop()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = scrollToTop()

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = scrollToTop()

    private fun scrollToTop() {
        // Jumps without animation.
        recyclerView.scrollToPosition(0)
    }
}
