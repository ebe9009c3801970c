/*
 * Draws a ring chart in three steps: a full background circle, then an optional bitmap centered in
 * the view, then a fill arc that starts at the top and runs clockwise over progress percent of the
 * circle. The color, progress and resource setters each call invalidate. onSizeChanged recomputes
 * the ring bounds and the bitmap position.
 */
package com.elrefen.assistant.ui.views.conversational.graphs

import telefonica.de.blau.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

/**
 * Canvas angles run clockwise from 3 o'clock, so 270 degrees is 12 o'clock.
 */
private const val START_ANGLE = 270f

internal class CircularChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val backgroundPaint: Paint
    private val fillPaint: Paint
    private val bitmapPaint: Paint

    /**
     * Read as a percentage using integer math. For example, 33 gives 360*33/100 = 11880/100 = 118
     * degrees, with the fraction dropped.
     */
    var progress: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    private val bounds: RectF
    private val bitmapMatrix: Matrix
    private var bitmap: Bitmap? = null

    /**
     * Decodes the bitmap on the calling thread. If this is set before layout, width and height are
     * 0, and onSizeChanged centers the bitmap again later.
     */
    var resource: Int = 0
        set(value) {
            field = value
            bitmap = BitmapFactory.decodeResource(resources, field)
            centerBitmap()
            invalidate()
        }

    @ColorInt
    var backgroundStrokeColor: Int = 0
        set(value) {
            field = value
            backgroundPaint.color = field
            invalidate()
        }

    @ColorInt
    var fillStrokeColor: Int = 0
        set(value) {
            field = value
            fillPaint.color = field
            invalidate()
        }

    init {
        // Both rings use this width. A stroke is centered on its path, so half of it falls outside
        // bounds and padding must leave room for it.
        val strokeWidth = resources.getDimensionPixelSize(R.dimen.assistant_graph_circular_height)

        backgroundPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth.toFloat()
        }
        fillPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth.toFloat()
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }
        bitmapPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
        }
        bounds = RectF()
        bitmapMatrix = Matrix()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The background ring is drawn first so that the bitmap and the fill arc appear on top of
        // it.
        canvas.drawArc(bounds, 0f, 360f, false, backgroundPaint)
        bitmap?.let { canvas.drawBitmap(it, bitmapMatrix, bitmapPaint) }
        canvas.drawArc(
            bounds,
            START_ANGLE,
            (360 * progress / 100).toFloat(), false,
            fillPaint
        )
    }

    public override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(width, height, oldw, oldh)

        // The ring's rectangle is the view's size minus its padding.
        bounds.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (width - paddingRight).toFloat(), (height - paddingBottom).toFloat()
        )

        centerBitmap()

        invalidate()
    }

    // Centers the bitmap inside the view
    private fun centerBitmap() {
        bitmap?.let {
            // Uses integer halves. For example, width 101 and bitmap width 40 give 50 - 20 = 30.
            bitmapMatrix.setTranslate(
                (width / 2 - it.width / 2).toFloat(),
                (height / 2 - it.height / 2).toFloat()
            )
        }
    }

    companion object {
    }
}
