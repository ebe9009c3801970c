/*
 * Holds the loader, image URL and alt text used to bind an image view.
 */
package com.elrefen.explore.content.ui.viewmodel

import com.elrefen.common.imageloader.ImageLoader

data class ImageViewModel(
    val imageLoader: ImageLoader,
    val url: String,
    val alt: String
)
