package com.elrefen.core.firebase

import com.elrefen.core.firebase.data.FirebaseRepository
import kotlinx.coroutines.flow.Flow

/**
 * Emits whether Firebase has been initialized, now and on each change.
 */
open class IsFirebaseInitialized(private val firebaseRepository: FirebaseRepository) {
    open operator fun invoke(): Flow<Boolean> = firebaseRepository.isInitialized
}
