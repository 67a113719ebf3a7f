/*
 * Supplies this app's concrete values to the abstract application settings. It points the web-view
 * and database configuration at the sibling singleton objects, fixes the initial map camera pair,
 * and names the placeholder drawable, intro activity and audio marker icon. Every piece is a
 * Kotlin object, so all readers share one instance.
 */
package pl.norririo.treespot.sw_melchior.settings

import com.google.android.gms.maps.model.LatLng
import pl.norririo.framework.core_database.configuration.AbstractDatabaseSettings
import pl.norririo.framework.core_treespot_framework.configuration.AbstractApplicationSettings
import pl.norririo.framework.core_treespot_framework.util.AudioMarkerIcon
import pl.norririo.treespot.coretreespotbridge.settings.BaseWebViewSettings
import pl.norririo.treespot.sw_melchior.R
import pl.norririo.treespot.sw_melchior.navigation.intro.SingleStackIntroActivity

object ApplicationSettings : AbstractApplicationSettings() {
    /**
     * Declared as a getter, but it always returns the same WebViewSettings singleton.
     */
    override val webViewSettings: BaseWebViewSettings
        get() = WebViewSettings
    override val databaseSettings: AbstractDatabaseSettings
        get() = DatabaseSettings
    /**
     * Evaluated once when the object initialises and then stored, unlike the getter-backed
     * properties above.
     */
    override val baseCameraUpdateIngredients: Pair<LatLng, Float> =
        LatLng(50.056911, 19.93279) to 6f
    override val placeHolderDrawable = R.drawable.no_photo
    override val introActivityClass = SingleStackIntroActivity::class.java
    override val menuDefaultDirection = 1
    override val audioMarkerIcon = AudioMarkerIcon.Icon(R.drawable.marker_audio_icon)
}
