/*
 * View helpers for dp conversion, visibility, inflation and clicks. Hiding uses GONE, so the view
 * takes no layout space, and the inflater comes from the view's own context.
 */
package pl.norririo.library.view_utils_library

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes

import kotlin.math.roundToInt

/**
 * Rounds the float result, so 5 dp at density 1.5 is 7.5 and becomes 8.
 */
fun View.dip(value: Int): Int = dipF(value).roundToInt()

fun View.dipF(value: Int): Float = value * resources.displayMetrics.density

fun View.hideView() {
    visibility = View.GONE
}

fun View.showView() {
    visibility = View.VISIBLE
}

val View.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)

fun View.onClick(action: () -> Unit) {
    setOnClickListener { action() }
}

fun View.setVisibilityBoolean(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun TextView.setTextColorResource(@ColorRes res: Int) {
    setTextColor(context.loadColor(res))
}
