/*
 * Draws a rating bar in three layers: a theme-coloured background rectangle, then a highlighted
 * rectangle whose width follows rating, then a mask bitmap drawn with DST_IN so both rectangles
 * show only where the mask drawable is opaque. onSizeChanged computes both rectangles and renders
 * the mask at the measured size, and onDraw only paints these precomputed values.
 */
package com.elrefen.ui.common.component

import telefonica.de.blau.R
import com.elrefen.ui.utils.getThemeColor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import kotlin.math.floor

internal class RatingIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    companion object {
        /**
         * Only the ratios to TOTAL_WIDTH matter, because scaledRating divides by it.
         */
        private const val ICON_WIDTH = 11f
        private const val ICON_MARGIN = 4f
        private const val TOTAL_WIDTH = 71f
    }

    /**
     * Read from the rating styleable attribute, with a default of 0, and used only when
     * onSizeChanged builds ratingRect.
     */
    var rating: Float = 0f

    init {
        val array =
            context.theme.obtainStyledAttributes(attrs, R.styleable.RatingIndicator, 0, 0)
        try {
            rating = array.getFloat(R.styleable.RatingIndicator_rating, 0f)
        } finally {
            array.recycle()
        }
    }

    private val backgroundRect: RectF = RectF()
    private val backgroundPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.FILL
        color = getThemeColor(context, R.attr.colorControl)

    }

    private val ratingRect: RectF = RectF()
    private val ratingPaint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.rating_indicator_hightlighted)
    }

    private val maskDrawable: Drawable =
        AppCompatResources.getDrawable(context, R.drawable.rating_indicator_mask) as Drawable
    /**
     * DST_IN keeps the pixels already drawn only where the mask is opaque and scales them by the
     * mask's alpha.
     */
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        flags = Paint.ANTI_ALIAS_FLAG
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    private var maskBitmap: Bitmap? = null

    init {
        isDrawingCacheEnabled = true
        // A software layer gives the view its own offscreen bitmap, so the DST_IN mask cuts only
        // this view's pixels.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(backgroundRect, backgroundPaint)
        canvas.drawRect(ratingRect, ratingPaint)
        maskBitmap?.let { bitmap ->
            canvas.drawBitmap(bitmap, 0f, 0f, maskPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        backgroundRect.run {
            left = paddingLeft.toFloat()
            top = paddingTop.toFloat()
            right = (w - paddingRight).toFloat()
            bottom = (h - paddingBottom).toFloat()
        }

        ratingRect.run {
            left = paddingLeft.toFloat()
            top = paddingTop.toFloat()
            // The indicator is 5 icons of width 11 separated by margins of 4 (71 in total).
            // The filled part covers the rating in icon widths plus one margin per whole icon,
            // and is then scaled by the content width.
            val whole = floor(rating)
            val margin = whole * ICON_MARGIN
            // For example, rating 2.5 gives whole 2, margin 8 and scaledRating (8 + 27.5) / 71 =
            // 0.5, so with w 142 and no padding, right is 71.
            val scaledRating = (margin + ICON_WIDTH * rating) / TOTAL_WIDTH
            right = (((w - paddingRight) * scaledRating))
            bottom = (h - paddingBottom).toFloat()
        }

        // Built from measuredWidth and measuredHeight. If either is 0, no bitmap is made and
        // onDraw paints the rectangles unmasked.
        maskBitmap =  if (measuredWidth != 0 && measuredHeight != 0) {
            maskDrawable.setBounds(0, 0, measuredWidth, measuredHeight)
            Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888).also { bitmap ->
                maskDrawable.draw(Canvas(bitmap))
            }
        } else null
    }

}
