/*
 * Helpers for the login screen background. setupLoginBackground runs exactly one of three
 * callbacks, chosen by the build's loginBackground value, and setPlaceholder loads a drawable
 * found by name at runtime.
 */
package com.elrefen.messenger.global

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import com.elrefen.messenger.BuildConfig
import kotlin.jvm.JvmStatic

class LoginBackgroundUtils {
    companion object {

        @JvmStatic
        @SuppressLint("DiscouragedApi")
        fun setPlaceholder(context: Context, imageView: ImageView) {
            // getIdentifier returns 0 when the build has no drawable of that name.
            imageView.setImageResource(context.resources.getIdentifier("login_placeholder", "drawable", context.packageName))
        }

        @JvmStatic
        fun setupLoginBackground(setVideo: () -> Unit, setImage: () -> Unit, setLottie: () -> Unit) {
            return when (BuildConfig.loginBackground) {
                LoginBackground.IMAGE -> setImage.invoke()
                LoginBackground.LOTTIE -> setLottie.invoke()
                else -> setVideo.invoke()
            }
        }
    }
}
