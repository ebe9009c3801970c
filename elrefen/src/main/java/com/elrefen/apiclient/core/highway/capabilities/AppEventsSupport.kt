package com.elrefen.apiclient.core.highway.capabilities

/** Whether the app takes server events now: only while connected with a signed-in user. */
enum class AppEventsStatus {
    REGISTERED,
    UNREGISTERED
}

/** A set that forgets its oldest elements once it holds maxSize of them. */
class HashSetLimitedInSize<T>(private val maxSize: Int) {
    private val elements = LinkedHashSet<T>()

    @Synchronized
    fun contains(element: T): Boolean = elements.contains(element)

    @Synchronized
    fun add(element: T) {
        elements.add(element)
        while (elements.size > maxSize) {
            elements.remove(elements.first())
        }
    }
}
