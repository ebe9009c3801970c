package com.elrefen.core.firebase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * True only while Firebase is initialized and its consent is granted.
 */
fun Flow<IsFirebaseEnabled.FirebaseState>.toBoolean(): Flow<Boolean> =
    map { it == IsFirebaseEnabled.FirebaseState.IS_READY }
