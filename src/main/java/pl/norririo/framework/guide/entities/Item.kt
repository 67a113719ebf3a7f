package pl.norririo.framework.guide.entities

import com.google.android.gms.maps.model.LatLng

/**
 * An item row; the columns that were not selected stay null.
 */
data class Item(
    val id: Int,
    val position: LatLng?,
    val name: String,
    val categoryId: Int?,
    val photoId: Int?,
    val address: String?
)
