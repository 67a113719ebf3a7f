/*
 * Resolves a theme attribute to the resource it refers to, as an extension and as a plain function
 * named for Java callers.
 */
package pl.norririo.framework.core.extensions

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes

@ColorRes
fun Context.getAttrColorRes(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    // Zero when the attribute is not found or holds an inline value rather than a resource
    // reference.
    return typedValue.resourceId
}

@JvmName("getAttrColorResOf")
@ColorRes
fun getAttrColorRes(context: Context, @AttrRes attr: Int): Int = context.getAttrColorRes(attr)
