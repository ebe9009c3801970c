/*
 * Loads the image at a URI through ImageLoader, resized to the given size and disk-cached under a
 * signature built from imageCacheKey. It then returns the image as a PNG data URI string. invoke
 * returns only after get() has produced the bitmap, and it gives null on IOException.
 */
package com.elrefen.nativecontacts.domain.usecases

import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import com.elrefen.common.imageloader.ImageLoader
import com.elrefen.common.imageloader.interfaces.CacheStrategy
import com.elrefen.common.imageloader.interfaces.StringKeySignature
import java.io.ByteArrayOutputStream
import java.io.IOException

class TransformImageUriToResizedBase64PngSync(private val imageLoader: ImageLoader) {
    companion object

    fun invoke(
        imageUri: String,
        width: Int,
        height: Int,
        imageCacheKey: String
    ): String? {
        return try {
            val bitmap = imageLoader.loadAsBitmap(Uri.parse(imageUri))
                .signature(StringKeySignature(imageCacheKey))
                .resizeDimen(width, height)
                .diskCacheStrategy(CacheStrategy.RESOURCE)
                .get()
            val bao = ByteArrayOutputStream()
            // PNG is lossless, so the quality value of 100 is ignored. NO_WRAP keeps the Base64
            // text on one line, so the data URI contains no line breaks.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bao)
            "data:image/png;base64," + Base64.encodeToString(bao.toByteArray(), Base64.NO_WRAP)
        } catch (e: IOException) {
            // Only IOException is caught; other exceptions from loading propagate to the caller.
            null
        }
    }
}
