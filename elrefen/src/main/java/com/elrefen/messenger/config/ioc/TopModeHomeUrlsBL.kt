/*
 * Keeps home URLs deduplicated in insertion order; get returns the live backing set.
 */
package com.elrefen.messenger.config.ioc

class TopModeHomeUrlsBL {

    private val urls = LinkedHashSet<String>()

    fun add(elements: List<String>) {
        urls.addAll(elements)
    }

    fun clear() {
        urls.clear()
    }

    fun get(): Set<String> = urls
}
