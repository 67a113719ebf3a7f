package pl.norririo.treespot.appGuideUi.info

import android.content.Context
import com.github.coneys.coroutineLocation.state.LocationState
import pl.norririo.library.info_pager_library.InfoItem
import pl.norririo.library.latlngalt.latLngAlt.LatLngAlt
import pl.norririo.treespot.appGuideUi.R
import pl.norririo.treespot.coretreespotbridge.extensions.toLatLngAlt
import pl.norririo.treespot.guideCommon.place.PlaceDetail

/**
 * Builds the info rows for a place detail screen: contact rows from the address, phone, email and
 * web fields, and map rows when the place has a position. Click handlers are set through the
 * setters and start as no-ops. Each row's lambda reads the handler field at click time, so a
 * listener set after the rows are built still takes effect.
 */
class ItemDetailInfo(private val context: Context) {

    private var onEmailClick: (EmailInfo) -> Unit = {}
    private var onMapClick: () -> Unit = {}
    private var onNavigateClick: (LatLngAlt, LatLngAlt) -> Unit = { _, _ -> }
    private var onPhoneClick: (PhoneInfo) -> Unit = {}
    private var onWwwClick: (WwwInfo) -> Unit = {}

    fun setOnEmailInfoClick(listener: (EmailInfo) -> Unit) {
        onEmailClick = listener
    }

    fun setOnMapInfoClick(listener: () -> Unit) {
        onMapClick = listener
    }

    fun setOnNavigateInfoClick(listener: (LatLngAlt, LatLngAlt) -> Unit) {
        onNavigateClick = listener
    }

    fun setOnPhoneInfoClick(listener: (PhoneInfo) -> Unit) {
        onPhoneClick = listener
    }

    fun setOnWwwInfoClick(listener: (WwwInfo) -> Unit) {
        onWwwClick = listener
    }

    /**
     * Rows come in address, phone, email, web order, and a null or blank field yields no row. The
     * address row has no click action.
     */
    fun getDetailedItems(placeDetail: PlaceDetail): List<InfoItem> = listOfNotNull(
        placeDetail.place.address.ifPresent { InfoItem(R.drawable.info_ic_address, it) },
        placeDetail.phone.ifPresent { phone ->
            val info = PhoneInfo(phone.split(',', ';').map { it.trim() }.filter { it.isNotEmpty() })
            InfoItem(R.drawable.info_ic_phone, info.numbers.joinToString()) { onPhoneClick(info) }
        },
        placeDetail.email.ifPresent { InfoItem(R.drawable.info_ic_email, it) { onEmailClick(EmailInfo(it)) } },
        placeDetail.www.ifPresent { InfoItem(R.drawable.info_ic_www, it) { onWwwClick(WwwInfo(it)) } }
    )

    fun getPlacementableItems(placeDetail: PlaceDetail, location: LocationState): List<InfoItem> {
        if (!placeDetail.place.hasPosition) return emptyList()
        val mapItem = InfoItem(R.drawable.info_ic_map, context.getString(R.string.info_show_on_map)) { onMapClick() }
        // Without a successful location only the map row is shown, because navigation needs the
        // user's start point.
        if (location !is LocationState.Success) return listOf(mapItem)
        // Captured now, so the navigate row keeps using this fix even after the user moves.
        val userPosition = location.location.toLatLngAlt()
        return listOf(mapItem, InfoItem(R.drawable.info_ic_navigate, context.getString(R.string.info_navigate)) {
            onNavigateClick(userPosition, placeDetail.place.position)
        })
    }

    /**
     * Null and blank strings alike yield null, which listOfNotNull then drops.
     */
    private fun <T> String?.ifPresent(item: (String) -> T): T? = if (isNullOrBlank()) null else item(this)
}
