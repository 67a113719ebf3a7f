/*
 * Converts dp to pixels by screen density, rounding to the nearest pixel (3 dp at density 2.75 is
 * 8.25 and gives 8), and resolves colour resources. The Fragment forms throw when the fragment is
 * not attached.
 */
package pl.norririo.library.view_utils_library

import android.content.Context

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import kotlin.math.roundToInt

fun Fragment.dip(value: Int): Int = (value * resources.displayMetrics.density).roundToInt()

fun Context.loadColor(@ColorRes res: Int): Int = ContextCompat.getColor(this, res)

fun Fragment.loadColor(@ColorRes res: Int): Int = requireContext().loadColor(res)
