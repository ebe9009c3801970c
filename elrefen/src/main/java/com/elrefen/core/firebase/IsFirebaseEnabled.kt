/*
 * Derives a three-state Firebase status by combining the FIREBASE consent flow with the
 * initialization flow; combine waits for one value from each, then emits a fresh, logged state
 * whenever either changes.
 */
package com.elrefen.core.firebase

import com.elrefen.appconsents.AppConsentsManager
import com.elrefen.appconsents.ConsentDependantFeature
import com.elrefen.commons.log.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

open class IsFirebaseEnabled(
    private val consentsManager: AppConsentsManager,
    private val isFirebaseInitialized: IsFirebaseInitialized
) {
    @Suppress("ReturnCount")
    open operator fun invoke(): Flow<FirebaseState> =
        combine(
            consentsManager.isFeatureConsentGranted(ConsentDependantFeature.FIREBASE),
            isFirebaseInitialized()
        ) { isConsentGranted, isInitialized: Boolean ->
            val result: FirebaseState =
                when {
                    // Initialization is checked first: initialized with consent true gives
                    // IS_READY; initialized with consent false or null gives
                    // IS_READY_BUT_PERMISSION_DENIED; not initialized gives IS_NOT_READY whatever
                    // the consent.
                    isInitialized && isConsentGranted == true -> FirebaseState.IS_READY
                    isInitialized && isConsentGranted != true -> FirebaseState.IS_READY_BUT_PERMISSION_DENIED
                    else -> FirebaseState.IS_NOT_READY
                }
            Logger.d(LOGTAG, "IsFirebaseEnabled: $result")
            result
        }

    enum class FirebaseState {
        IS_NOT_READY,
        IS_READY,
        IS_READY_BUT_PERMISSION_DENIED
    }

    private companion object {
        private const val LOGTAG: String = "IsFirebaseInitializedAndGranted"
    }
}
