/*
 * The Bundle helpers store and read a navigation destination id under one private key.
 * startWithDestination builds a bundle, applies the caller's changes, writes the destination, and
 * launches AppActivity with it.
 */
package pl.norririo.treespot.sw_melchior.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle

import pl.norririo.framework.core.extensions.startWithDefaultAnimation
import pl.norririo.treespot.sw.AppActivity

@Suppress("PrivatePropertyName", "LocalVariableName")
private const val NAV_DEST_KEY = "NAV_DEST_KEY"

// region Destination
fun Bundle.putNavigationDestination(destinationId: Int) {
    this.putInt(NAV_DEST_KEY, destinationId)
}

fun Bundle.getNavigationDestination(): Int {
    // Returns -1 when no destination was stored, so callers must treat -1 as none.
    return this.getInt(NAV_DEST_KEY, -1)
}

fun Context.startWithDestination(dest: Int, modifyBundle: Bundle.() -> Unit = {}) {
    val bundle = Bundle().apply(modifyBundle)
    // This runs after modifyBundle, so it overwrites any value the caller put under the same key.
    bundle.putNavigationDestination(dest)
    val intent = Intent(
        this,
        AppActivity::class.java
    )
    intent.putExtras(bundle)
    startWithDefaultAnimation(intent)
}
// endregion
