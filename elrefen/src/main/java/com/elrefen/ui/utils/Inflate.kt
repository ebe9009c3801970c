package com.elrefen.ui.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/** Inflates [layout] with this group as its parent. */
fun ViewGroup.inflate(@LayoutRes layout: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layout, this, attachToRoot)

/** The same, as the view type [T] that the caller names. */
@Suppress("UNCHECKED_CAST")
@JvmName("inflateAs")
fun <T : View> ViewGroup.inflate(@LayoutRes layout: Int, attachToRoot: Boolean = false): T =
    LayoutInflater.from(context).inflate(layout, this, attachToRoot) as T
