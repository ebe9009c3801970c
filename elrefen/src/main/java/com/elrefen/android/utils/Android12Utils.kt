/*
 * From API level S onward, these OR the immutable or mutable PendingIntent flag into a flag Int;
 * below S the Int is returned unchanged.
 */
package com.elrefen.android.utils

import android.app.PendingIntent
import android.os.Build
import android.os.Build.VERSION.SDK_INT

fun Int.withImmutableFlag() = if (SDK_INT >= Build.VERSION_CODES.S) this or PendingIntent.FLAG_IMMUTABLE else this
fun Int.withMutableFlag() = if (SDK_INT >= Build.VERSION_CODES.S) this or PendingIntent.FLAG_MUTABLE else this
