/*
 * Stacks one inflated row per info item vertically. It also draws a single vertical line from the
 * centre of the first row's icon down to the centre of the last row's icon, behind the rows. Items
 * are replaced as a whole through setInfoItems, and the line colour is set separately.
 */
package pl.norririo.library.info_pager_library

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes

import pl.norririo.library.view_utils_library.dipF
import pl.norririo.library.view_utils_library.layoutInflater
import pl.norririo.library.view_utils_library.loadColor
import pl.norririo.library.view_utils_library.onClick

/**
 * Each row layout must hold an ImageView R.id.info_pager_icon and a TextView R.id.info_pager_text.
 */
class VerticalInfoPager(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * The 2 dp stroke width is converted to pixels. The colour stays at Paint's default until
     * setLineColor is called.
     */
    private val linePaint = Paint().apply { strokeWidth = dipF(2) }

    init {
        orientation = VERTICAL
    }

    fun setInfoItems(items: List<InfoItem>, @LayoutRes itemLayout: Int) {
        // Earlier rows are dropped, so each call replaces the list rather than appending to it.
        removeAllViews()
        items.forEach { item ->
            val row = layoutInflater.inflate(itemLayout, this, false)
            row.findViewById<ImageView>(R.id.info_pager_icon).setImageResource(item.icon)
            row.findViewById<TextView>(R.id.info_pager_text).text = item.text
            // Rows without an action get no click listener.
            item.onClick?.let { row.onClick(it) }
            addView(row)
        }
    }

    fun setLineColor(@ColorRes color: Int) {
        linePaint.color = context.loadColor(color)
        // Redraws so the line picks up the new colour.
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // With one row or none there is nothing to join, so no line is drawn.
        if (childCount > 1) {
            val first = iconBounds(getChildAt(0))
            val last = iconBounds(getChildAt(childCount - 1))
            // The first icon's x is used for both ends, so the line stays vertical even if the
            // icons are not aligned.
            canvas.drawLine(first.exactCenterX(), first.exactCenterY(), first.exactCenterX(), last.exactCenterY(), linePaint)
        }
        // Drawing the line before the children places it behind the rows, so the icons cover it.
        super.dispatchDraw(canvas)
    }

    private fun iconBounds(row: View) = Rect().also {
        val icon = row.findViewById<View>(R.id.info_pager_icon)
        icon.getDrawingRect(it)
        // Converts the icon's local rectangle into this layout's coordinates, because the icon
        // sits inside its row.
        offsetDescendantRectToMyCoords(icon, it)
    }
}
