package com.lordalin.androidlogger.domain

import android.util.Log

/** Writes [message] to the Android log at [priority] (a [Log] level) under [tag]. */
fun log(priority: Int, tag: String, message: String) {
    Log.println(priority, tag, message)
}
