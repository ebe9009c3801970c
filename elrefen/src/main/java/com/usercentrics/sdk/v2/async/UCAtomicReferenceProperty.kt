/*
 * Delegates a property's reads and writes to one AtomicReference, so each access is a single
 * atomic get or set with no locking.
 */
package com.usercentrics.sdk.v2.async

import java.util.concurrent.atomic.AtomicReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class UCAtomicReferenceProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {
    private val atomicValue = AtomicReference(initialValue)

    /**
     * The owner and property arguments are ignored here and in setValue.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): V =
        atomicValue.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        atomicValue.set(value)
    }
}
