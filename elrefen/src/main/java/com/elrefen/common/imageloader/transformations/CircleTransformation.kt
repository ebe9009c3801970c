/*
 * A Glide transformation that draws the source's largest centred square, clipped to a circle, into
 * a square bitmap taken from the pool.
 */
package com.elrefen.common.imageloader.transformations

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.elrefen.common.imageloader.interfaces.Transformation

/** Crops the bitmap's centre square to a circle. */
class CircleTransformation : Transformation {
    /**
     * The key is fixed because the result depends on no parameter.
     */
    override fun key(): String = "CircleTransformation"

    override fun transform(pool: BitmapPool, source: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
        val size = minOf(source.width, source.height)
        val bitmap = pool[size, size, Bitmap.Config.ARGB_8888]
        // Keeps the pixels outside the circle transparent.
        bitmap.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
            setLocalMatrix(Matrix().apply {
                // For example, a 200x100 source gives size 100 and a shift of (-50, 0), so the
                // shader samples x from 50 to 150.
                setTranslate(-(source.width - size) / 2f, -(source.height - size) / 2f)
            })
        }
        // The circle is centred in the size-by-size bitmap with radius size/2, touching all four
        // edges.
        Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        return bitmap
    }
}
