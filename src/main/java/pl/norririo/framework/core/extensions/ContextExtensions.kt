/*
 * Starts activities from any Context. One function starts a given intent with fade transitions,
 * and the other opens a maps directions URL from one coordinate pair to another.
 */
package pl.norririo.framework.core.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.maps.model.LatLng

fun Context.startWithDefaultAnimation(intent: Intent) {
    // A non-Activity context has no task to launch into, so startActivity needs the new-task flag
    // there.
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
    (this as? Activity)?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
}

fun Context.startGoogleMapNavigation(origin: LatLng, destination: LatLng) {
    val uri = Uri.parse(
        "https://www.google.com/maps/dir/?api=1&origin=${origin.latitude},${origin.longitude}" +
                "&destination=${destination.latitude},${destination.longitude}"
    )
    startActivity(Intent(Intent.ACTION_VIEW, uri))
}
