/*
 * Per-app configuration root; each app subclasses it to give shared code its nested settings and
 * resource choices.
 */
package pl.norririo.framework.core_treespot_framework.configuration

import android.app.Activity
import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.LatLng
import pl.norririo.framework.core_database.configuration.AbstractDatabaseSettings
import pl.norririo.framework.core_treespot_framework.util.AudioMarkerIcon
import pl.norririo.treespot.coretreespotbridge.settings.BaseWebViewSettings

abstract class AbstractApplicationSettings {
    abstract val webViewSettings: BaseWebViewSettings
    abstract val databaseSettings: AbstractDatabaseSettings
    abstract val baseCameraUpdateIngredients: Pair<LatLng, Float>
    /**
     * The annotation sits on the getter, so lint checks the returned value as a drawable resource
     * id.
     */
    @get:DrawableRes
    abstract val placeHolderDrawable: Int
    /**
     * A class rather than an instance, so callers can build an Intent for it.
     */
    abstract val introActivityClass: Class<out Activity>
    abstract val menuDefaultDirection: Int
    abstract val audioMarkerIcon: AudioMarkerIcon
}
