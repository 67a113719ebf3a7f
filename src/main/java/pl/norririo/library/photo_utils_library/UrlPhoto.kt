/*
 * Photo loaded from a URL string, which is passed to Glide as the source.
 */
package pl.norririo.library.photo_utils_library

import kotlinx.android.parcel.Parcelize

@Parcelize
data class UrlPhoto(val url: String) : Photo() {
    override val source: Any
        get() = url
}
