/*
 * Parcelable image source loaded with Glide. Each subtype supplies its source, load builds a
 * request bound to the given view, and PhotoLoader sends that request into an image view.
 */
package pl.norririo.library.photo_utils_library

import android.os.Parcelable
import android.view.View
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

import kotlinx.android.parcel.Parcelize

sealed class Photo : Parcelable {

    protected abstract val source: Any

    /**
     * Glide.with(view) ties the request to that view's lifecycle.
     */
    fun load(view: View): PhotoLoader = PhotoLoader(Glide.with(view).load(source))

    @Parcelize
    data class Resource(@DrawableRes val resId: Int) : Photo() {
        override val source: Any get() = resId
    }
}

class PhotoLoader(private val request: RequestBuilder<*>) {
    fun loadInto(imageView: ImageView) {
        request.into(imageView)
    }
}
