package pl.norririo.treespot.coretreespotbridge.multimedia

import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.photo_utils_library.UrlPhoto

enum class ImageSize {
    MEDIUM;

    /**
     * This size of the photo at [url], asked of the content server; null without a url.
     */
    fun photoOf(url: String?): Photo? = url?.takeIf { it.isNotEmpty() }?.let { UrlPhoto("$it?size=${name.lowercase()}") }
}
