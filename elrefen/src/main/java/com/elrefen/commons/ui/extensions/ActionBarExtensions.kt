package com.elrefen.commons.ui.extensions

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

/** Shows the drawable as the home button, tinted when a tint is given. */
fun ActionBar.setHomeAsUpIndicator(context: Context, @DrawableRes icon: Int, tintColor: Int?) {
    val drawable = AppCompatResources.getDrawable(context, icon)?.mutate() ?: return
    tintColor?.let { DrawableCompat.setTint(drawable, it) }
    setHomeAsUpIndicator(drawable)
}
