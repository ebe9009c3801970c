/*
 * Avatar source backed by a URL string passed to the image loader.
 */
package com.elrefen.ui.utils.avatar

data class UrlAvatarResource(val url: String) : AvatarResource()
