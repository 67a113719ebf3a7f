/*
 * Shows each photo as a full-size, centre-cropped image page and reports clicks by position.
 */
package pl.norririo.library.photopager

import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import pl.norririo.library.photo_utils_library.Photo

internal class PhotoPagerAdapter(
    private val photos: List<Photo>,
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<PhotoPagerAdapter.PhotoViewHolder>() {

    class PhotoViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PhotoViewHolder(
        ImageView(parent.context).apply {
            /**
             * ViewPager2 requires pages that match the parent in both dimensions; otherwise it
             * throws.
             */
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    )

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        photos[position].load(holder.imageView).loadInto(holder.imageView)
        // The click reports the position bound here, not the photo itself.
        holder.imageView.setOnClickListener { onClick(position) }
    }

    override fun getItemCount() = photos.size
}
