package com.elrefen.messenger.shareinchat.gallery.action

import android.content.Intent
import com.elrefen.commons.ActivityStarter

/** The kinds of files the gallery is asked for. */
enum class MimeType(val value: String) {
    ALL_IMAGES("image/*")
}

/** A gallery pick for a screen: the picked file comes back to the screen's onActivityResult (215). */
open class OpenGalleryHandlerProvider {
    open fun get(activityStarter: ActivityStarter, mimeTypes: Array<String>) = OpenGalleryHandler(activityStarter, mimeTypes)
}

class OpenGalleryHandler(private val activityStarter: ActivityStarter, private val mimeTypes: Array<String>) {
    fun openGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
            .setType(mimeTypes.singleOrNull() ?: "*/*").putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        activityStarter.startActivityForResult(intent, REQUEST_CODE)
    }

    companion object {
        const val REQUEST_CODE = 215
    }
}
