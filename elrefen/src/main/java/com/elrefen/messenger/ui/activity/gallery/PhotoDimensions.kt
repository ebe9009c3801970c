package com.elrefen.messenger.ui.activity.gallery

/** The largest width and height, in pixels, of a photo the app sends. */
data class PhotoDimensions(val width: Int, val height: Int)
