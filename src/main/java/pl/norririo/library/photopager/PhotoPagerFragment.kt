package pl.norririo.library.photopager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.viewpager2.widget.ViewPager2

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import pl.norririo.library.photo_utils_library.Photo

/**
 * The photos and the settings are kept in the arguments, so load may be called before the fragment
 * is attached and they survive re-creation; the placeholder lies behind the pages, so it shows while
 * a photo loads and when there is none.
 */
class PhotoPagerFragment : Fragment() {

    private var onItemClick: ((Int) -> Unit)? = null

    fun load(photos: List<Photo>) {
        requireArguments().putParcelableArrayList(PHOTOS, ArrayList(photos))
    }

    fun setOnItemClick(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val arguments = requireArguments()
        val photos = arguments.getParcelableArrayList<Photo>(PHOTOS).orEmpty()
        val pager = ViewPager2(requireContext()).apply {
            adapter = PhotoPagerAdapter(photos) { onItemClick?.invoke(it) }
        }
        val interval = arguments.getLong(SCROLL_INTERVAL)
        if (interval > 0 && photos.size > 1) {
            viewLifecycleOwner.lifecycleScope.launch {
                while (true) {
                    delay(interval)
                    viewLifecycleOwner.whenResumed { pager.currentItem = (pager.currentItem + 1) % photos.size }
                }
            }
        }
        return FrameLayout(requireContext()).apply {
            addView(ImageView(context).apply { setImageResource(arguments.getInt(PLACEHOLDER)) })
            addView(pager)
        }
    }

    internal companion object {
        const val PLACEHOLDER = "placeholder"
        const val SCROLL_INTERVAL = "scrollInterval"
        const val PHOTOS = "photos"
    }
}
