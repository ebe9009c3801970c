package com.elrefen.common.imageloader.interfaces

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

/** Changes a loaded bitmap; the key names the change, so each one is cached apart. */
interface Transformation {
    fun key(): String

    fun transform(pool: BitmapPool, source: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap
}
