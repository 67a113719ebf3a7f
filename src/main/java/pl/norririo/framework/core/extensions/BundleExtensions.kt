/*
 * Stores and reads a version string in a Bundle under one fixed key.
 */
package pl.norririo.framework.core.extensions

import android.os.Bundle

private const val VERSION_KEY = "version"

var Bundle.version: String?
    get() = getString(VERSION_KEY)
    set(value) = putString(VERSION_KEY, value)
