package com.elrefen.messenger.avatar.domain

import android.graphics.Bitmap
import com.elrefen.messenger.util.FileHelper
import com.elrefen.messenger.util.TimeProvider
import java.io.File

/**
 * Keeps avatar pictures as files of their own in the app's pictures folder, each named by the time
 * it was made, so that a new avatar never overwrites the one shown until it is stored.
 */
open class AvatarHelper(private val fileHelper: FileHelper, private val timeProvider: TimeProvider) {

    private fun newFileName() = "avatar_${timeProvider.systemCurrentTimeMillis}.jpg"

    /** Copies the picture at [uri] (a gallery or camera content or file URI) into a new avatar file; its path. */
    open fun createNewAvatarFileFrom(uri: String): String = fileHelper.copyFileTo(uri, newFileName())

    /** Saves [bitmap] as a new avatar file; its path, or null when it can't be written. */
    open fun saveBitmapAsAvatarFile(bitmap: Bitmap): String? = fileHelper.savePictureAt(bitmap, newFileName())

    open fun removeAvatarFile(path: String) = fileHelper.deleteFileInBackgroundThread(File(path))
}
