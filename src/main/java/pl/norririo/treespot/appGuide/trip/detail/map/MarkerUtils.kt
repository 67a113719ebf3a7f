package pl.norririo.treespot.appGuide.trip.detail.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.InsetDrawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

object MarkerUtils {

    /**
     * [backgroundRes] tinted with [color], with the 1-based number of [index] centred on it in white
     * text of [textSize] dp.
     */
    fun createTextMarkerOption(
        context: Context,
        index: Int,
        @DrawableRes backgroundRes: Int,
        @ColorInt color: Int,
        textSize: Int
    ): Bitmap {
        val background = ContextCompat.getDrawable(context, backgroundRes)!!.mutate().apply { setTint(color) }
        // Drawn through an InsetDrawable: toBitmap hands back a bitmap drawable's own bitmap, untinted and immutable.
        val bitmap = InsetDrawable(background, 0).toBitmap(config = Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = Color.WHITE
            this.textSize = textSize * context.resources.displayMetrics.density
            textAlign = Paint.Align.CENTER
        }
        Canvas(bitmap).drawText(
            (index + 1).toString(), bitmap.width / 2f, (bitmap.height - paint.ascent() - paint.descent()) / 2, paint
        )
        return bitmap
    }
}
