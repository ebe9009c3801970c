/*
 * Holds a flag that starts false and that setInitialized turns true for good; collectors of
 * isInitialized see the change.
 */
package com.elrefen.core.firebase.data

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FirebaseRepository {
    private val initialized = MutableStateFlow(false)

    val isInitialized: StateFlow<Boolean> = initialized

    fun setInitialized() {
        initialized.value = true
    }
}
