/*
 * Redraws a bitmap with rounded corners on all four corners, or only on the top two.
 */
package com.elrefen.common.imageloader.transformations

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.elrefen.common.imageloader.interfaces.Transformation

class RoundedCornersTransformation(private val radius: Float, private val onlyTop: Boolean = false) : Transformation {
    /**
     * The key holds both settings, so each radius and mode gets its own cache entry, e.g.
     * "RoundedCornersTransformation{radius=8.0, onlyTop=true}".
     */
    private val description: String = "RoundedCornersTransformation{radius=$radius, onlyTop=$onlyTop}"

    override fun key(): String {
        return description
    }

    override fun transform(pool: BitmapPool, source: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
        val width: Int = source.getWidth()
        val height: Int = source.getHeight()

        // The output keeps the source's size; targetWidth and targetHeight do not change it.
        val bitmap: Bitmap = pool[width, height, Bitmap.Config.ARGB_8888]
        // Alpha is needed so the cut-off corners stay transparent.
        bitmap.setHasAlpha(true)

        val paint = Paint()
        // The CLAMP shader paints each source pixel at its own position inside the drawn shape.
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true

        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val canvas = Canvas(bitmap)
        canvas.drawRoundRect(rectF, radius, radius, paint)
        // With radius 8 and height 100, the rectangle covers rows 8 to 100, squaring the bottom
        // corners.
        if (onlyTop) {
            // Cover the bottom rounded corners so only the top ones stay rounded
            canvas.drawRect(rectF.left, rectF.top + radius, rectF.right, rectF.bottom, paint)
        }
        return bitmap
    }
}
