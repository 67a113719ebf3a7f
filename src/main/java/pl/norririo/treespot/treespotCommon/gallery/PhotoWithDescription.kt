package pl.norririo.treespot.treespotCommon.gallery

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import pl.norririo.library.photo_utils_library.Photo

@Parcelize
data class PhotoWithDescription(val photo: Photo, val description: String?) : Parcelable
