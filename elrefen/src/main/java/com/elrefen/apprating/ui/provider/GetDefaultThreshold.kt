package com.elrefen.apprating.ui.provider

/** The fewest stars that count as a good rating when the backend sets none. */
open class GetDefaultThreshold {
    open operator fun invoke(): Int = DEFAULT_THRESHOLD

    private companion object {
        const val DEFAULT_THRESHOLD = 4
    }
}
