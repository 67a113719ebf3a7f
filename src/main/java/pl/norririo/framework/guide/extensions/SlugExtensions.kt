/*
 * Stores and reads a page slug in a Bundle under one fixed key.
 */
package pl.norririo.framework.guide.extensions

import android.os.Bundle

private const val SLUG = "slug"

fun Bundle.putSlug(slug: String) = putString(SLUG, slug)

fun Bundle.getSlug(): String? = getString(SLUG)
