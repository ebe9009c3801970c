/*
 * Builds an image-loader request for an avatar from a URL, a drawable resource or no source at
 * all. It attaches a round placeholder that draws the initials over a background picked from the
 * placeholder's hint. The renderer wraps the request in a selector, so callers can add a circle
 * crop before loading it into an ImageView.
 */
package com.elrefen.ui.utils.avatar

import telefonica.de.blau.R
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import com.elrefen.common.imageloader.ImageLoader
import com.elrefen.common.imageloader.ImageLoaderRequestCreator
import com.elrefen.common.imageloader.transformations.CircleTransformation
import com.elrefen.ui.BuildConfig
import com.elrefen.ui.utils.getThemeColor
import kotlin.math.abs

class AvatarRenderer(
    private val context: Context,
    private val imageLoader: ImageLoader,
) {
    fun render(avatarViewModel: AvatarViewModel): AvatarRendererSelector {
        val requestCreator = when (val resource = avatarViewModel.resource) {
            is UrlAvatarResource -> imageLoader.load(resource.url)
            is DrawableAvatarResource -> imageLoader.load(resource.drawableRes)
            // A missing resource still builds a request by loading a null URL, so the placeholder
            // below is still attached.
            null -> imageLoader.load(null as String?)
        }

        // abs and % 10 keep the index between 0 and 9, so a hint of -23 picks entry 3.
        val backgroundHintPlaceholderId =
            BuildConfig.plhAvatarIds[abs(avatarViewModel.avatarPlaceholder.backgroundHint) % 10]
        val backgroundHintBitmap = AppCompatResources.getDrawable(context, backgroundHintPlaceholderId)
        val placeholderDrawable = RoundAvatarDrawable(
            backgroundHintBitmap,
            avatarViewModel.avatarPlaceholder.initials,
            getThemeColor(context, R.attr.colorTextPrimaryInverse)
        )
        // The placeholder is set before wrapping, so asCircle and into both work on this same
        // request.
        return AvatarRendererSelector(requestCreator.placeholder(placeholderDrawable))
    }

    class AvatarRendererSelector(
        private val requestCreator: ImageLoaderRequestCreator
    ) {
        /**
         * Changes the wrapped request in place and returns this selector, so it chains before
         * into().
         */
        fun asCircle(): AvatarRendererSelector {
            requestCreator.fitCenter().transform(CircleTransformation())
            return this
        }

        fun into(imageView: ImageView?) {
            requestCreator.into(imageView)
        }
    }
}
