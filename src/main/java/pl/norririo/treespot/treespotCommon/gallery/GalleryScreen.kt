/*
 * Shows photos with optional captions as a full-screen dialog that pages horizontally. show builds
 * a horizontal RecyclerView whose PagerSnapHelper settles scrolling on one page, submits the
 * images and sets the list as the content of a black fullscreen dialog. Each page is built in code
 * by PageViewHolder and refilled by bind for each item shown.
 */
package pl.norririo.treespot.treespotCommon.gallery

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import pl.norririo.library.lists.recyclerView.BaseRecyclerView
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.SimpleViewHolderManager

class GalleryScreen(private val images: List<PhotoWithDescription>) {

    fun show(context: Context) {
        val pages = BaseRecyclerView<PhotoWithDescription>(context, null).apply {
            initialize(
                SimpleViewHolderManager { PageViewHolder(FrameLayout(it.context)) },
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),
                PagerSnapHelper()
            )
            submitList(images)
        }
        Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply { setContentView(pages) }.show()
    }

    private class PageViewHolder(private val page: FrameLayout) : BaseViewHolder<PhotoWithDescription>(page) {

        private val image = ImageView(page.context)
        private val description = TextView(page.context).apply { setTextColor(Color.WHITE) }

        init {
            // Each page fills the pager, so snapping shows one photo at a time.
            page.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            page.addView(image)
            // The caption is added after the image so it draws over it, pinned to the bottom.
            page.addView(description, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM))
        }

        override fun bind(item: PhotoWithDescription) {
            item.photo.load(image).loadInto(image)
            // A null description clears the caption.
            description.text = item.description
        }
    }
}
