/*
 * Adapts the app's Transformation to Glide: pixel work is delegated to it. Identity comes only
 * from its key string, which drives equality, hashCode and the disk cache key together.
 */
package com.elrefen.common.imageloader.glide

import android.graphics.Bitmap

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.elrefen.common.imageloader.interfaces.Transformation
import com.elrefen.commons.log.Logger

import java.nio.charset.Charset
import java.security.MessageDigest

class ElrefenBitmapTransformation(val transformation: Transformation) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        Logger.d("BitmapTransformation", "do transform")
        return transformation.transform(pool, toTransform, outWidth, outHeight)
    }

    fun key(): String {
        return transformation.key()
    }

    /**
     * Wrappers of different transformations are equal whenever their keys match, so Glide treats
     * them as the same cached result.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ElrefenBitmapTransformation) {
            return this.key() == other.key()
        }
        return false
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key's UTF-8 bytes give each distinct key its own disk cache entry.
        messageDigest.update(this.transformation.key().toByteArray(Charset.forName("UTF-8")))
    }

    override fun hashCode(): Int {
        return transformation.key().hashCode()
    }
}
