/*
 * An ObservableField that needs an initial value and whose get asserts non-null. If a null is ever
 * stored, for example from Java, reads throw instead of returning null.
 */
package com.elrefen.ui.utils.databinding

import androidx.databinding.Observable
import androidx.databinding.ObservableField

class NonNullObservableField<T: Any> @JvmOverloads constructor(
    value: T,
    vararg dependencies: Observable
) : ObservableField<T>(*dependencies) {
    init {
        set(value)
    }

    override fun set(value: T) {
        super.set(value)
    }

    override fun get(): T {
        return super.get()!!
    }
}
