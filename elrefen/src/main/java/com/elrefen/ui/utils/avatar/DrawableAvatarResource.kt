/*
 * Avatar source backed by a drawable resource id, loaded through the image loader.
 */
package com.elrefen.ui.utils.avatar

import androidx.annotation.DrawableRes

data class DrawableAvatarResource(@DrawableRes val drawableRes: Int) : AvatarResource()
