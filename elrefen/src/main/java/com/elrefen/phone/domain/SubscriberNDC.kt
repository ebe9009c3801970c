package com.elrefen.phone.domain

/** The subscriber's national destination code, put before numbers dialled without it; empty when unknown. */
open class SubscriberNDC(@Volatile private var ndc: String = "") {
    open fun get(): String = ndc

    open fun set(ndc: String) {
        this.ndc = ndc
    }
}
