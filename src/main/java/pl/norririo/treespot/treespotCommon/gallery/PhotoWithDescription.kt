/*
 * Pairs a gallery photo with its caption, which may be null.
 */
package pl.norririo.treespot.treespotCommon.gallery

import pl.norririo.library.photo_utils_library.Photo

data class PhotoWithDescription(val photo: Photo, val description: String?)
