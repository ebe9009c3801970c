package com.elrefen.ui.utils

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/** The colour that the context's theme gives the attribute. */
fun getThemeColor(context: Context, @AttrRes colorAttr: Int): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(colorAttr, value, true)
    return value.data
}

/** The colour that this context's theme gives the attribute. */
@JvmName("getThemeColorOf")
fun Context.getThemeColor(@AttrRes colorAttr: Int): Int = getThemeColor(this, colorAttr)

