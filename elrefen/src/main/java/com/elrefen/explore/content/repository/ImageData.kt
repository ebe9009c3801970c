package com.elrefen.explore.content.repository

/** An image of explore content: where it is and the text that describes it. */
data class ImageData(
    val url: String,
    val alt: String?
)
