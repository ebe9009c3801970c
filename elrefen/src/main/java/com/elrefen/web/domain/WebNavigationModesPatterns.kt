/*
 * A list of pairs, each a navigation mode and a set of strings. It can start empty or be seeded
 * with the entries of another instance.
 */
package com.elrefen.web.domain

import kotlin.collections.ArrayList

class WebNavigationModesPatterns @JvmOverloads constructor(patterns: WebNavigationModesPatterns? = null) : ArrayList<Pair<WebNavigationMode, Set<String>>>() {
    init {
        if (patterns != null) {
            addAll(patterns)
        }
    }

    /**
     * The copy is a new list holding the same pair objects. Adding or removing entries on it
     * leaves the original list unchanged, which is what WebNavigationModes relies on.
     */
    override fun clone(): WebNavigationModesPatterns {
        return WebNavigationModesPatterns(this)
    }

    override val size: Int
        get() = super.size

    override fun contains(element: Pair<WebNavigationMode, Set<String>>): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: Pair<WebNavigationMode, Set<String>>): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: Pair<WebNavigationMode, Set<String>>): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: Pair<WebNavigationMode, Set<String>>): Boolean {
        return super.remove(element)
    }
}
