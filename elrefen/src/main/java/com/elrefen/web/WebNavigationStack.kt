package com.elrefen.web

import com.elrefen.web.domain.WebNavigationMode

/**
 * The navigation modes of a web screen's windows, the first (bottom) one being the screen's own;
 * a window opened from it pushes its mode on a copy.
 */
class WebNavigationStack private constructor(private val modes: MutableList<WebNavigationMode>) {

    constructor(navigationMode: WebNavigationMode) : this(mutableListOf(navigationMode))

    val currentNavigationMode: WebNavigationMode
        get() = modes.last()

    val bottomNavigationMode: WebNavigationMode
        get() = modes.first()

    fun pushNavigationMode(navigationMode: WebNavigationMode) {
        modes += navigationMode
    }

    fun replaceCurrentNavigationMode(navigationMode: WebNavigationMode) {
        modes[modes.lastIndex] = navigationMode
    }

    fun clone(): WebNavigationStack = WebNavigationStack(modes.toMutableList())
}
