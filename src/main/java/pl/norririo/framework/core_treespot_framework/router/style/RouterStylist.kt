package pl.norririo.framework.core_treespot_framework.router.style

import androidx.annotation.ColorInt

sealed class RouterStylist {

    /**
     * Every segment in [color], [widthFactor] times the base line width.
     */
    class OneColorStyling(@ColorInt val color: Int, val widthFactor: Float) : RouterStylist()
}
