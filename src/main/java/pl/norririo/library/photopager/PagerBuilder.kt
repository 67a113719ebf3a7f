package pl.norririo.library.photopager

import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf

class PagerBuilder {

    private var placeholder = 0
    private var scrollIntervalMillis = 0L

    fun setPlaceholder(@DrawableRes res: Int) = apply { placeholder = res }

    /**
     * A scrollable pager moves to the next photo every intervalMillis, and from the last back to the first.
     */
    fun setScrollable(scrollable: Boolean, intervalMillis: Long) = apply {
        scrollIntervalMillis = if (scrollable) intervalMillis else 0L
    }

    fun build() = PhotoPagerFragment().apply {
        arguments = bundleOf(
            PhotoPagerFragment.PLACEHOLDER to placeholder,
            PhotoPagerFragment.SCROLL_INTERVAL to scrollIntervalMillis
        )
    }
}
