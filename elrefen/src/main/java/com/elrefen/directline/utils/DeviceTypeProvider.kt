package com.elrefen.directline.utils

import android.content.Context
import android.content.res.Configuration

/** Tells the bot whether the app runs on a phone or a tablet. */
class DeviceTypeProvider(private val context: Context) {
    fun get(): String =
        if ((context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE) "tablet" else "smartphone"
}
