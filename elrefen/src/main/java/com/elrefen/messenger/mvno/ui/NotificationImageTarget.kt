/*
 * Receives the result of an image load and resumes a pending notification build. A loaded bitmap
 * becomes the large icon and the expanded big picture, while a failed load passes the builder on
 * unchanged, so the notification still appears without an image.
 */
package com.elrefen.messenger.mvno.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationCompat
import com.elrefen.common.imageloader.glide.Target
import com.elrefen.deferred.Deferred

internal class NotificationImageTarget(
    private val builder: NotificationCompat.Builder,
    private val deferred: Deferred<NotificationCompat.Builder, NotificationCompat.Builder, Void>
) : Target() {

    override fun onBitmapFailed(errorDrawable: Drawable?) {
        // isPending is checked under the deferred's lock, so only the first callback resolves it.
        synchronized(deferred) {
            if (deferred.isPending) deferred.resolve(builder)
        }
    }

    override fun onBitmapLoaded(bitmap: Bitmap) {
        builder
            .setLargeIcon(bitmap)
            .setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .bigLargeIcon(null)
            )
        synchronized(deferred) {
            if (deferred.isPending) deferred.resolve(builder)
        }
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) = Unit
}
