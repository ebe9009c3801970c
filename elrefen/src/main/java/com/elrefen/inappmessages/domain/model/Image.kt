/*
 * An image reference: its type, a url string and optional alt text.
 */
package com.elrefen.inappmessages.domain.model

data class Image(val type: ImageType, val url: String, val alt: String?)
