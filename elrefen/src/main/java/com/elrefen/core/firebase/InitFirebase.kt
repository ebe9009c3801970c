/*
 * Starts Firebase once the user consents: a coroutine on the application scope collects the
 * FIREBASE consent flow and, on each true value, initializes FirebaseApp and records that in
 * FirebaseRepository.
 */
package com.elrefen.core.firebase

import android.content.Context
import com.google.firebase.FirebaseApp
import com.lordalin.platform.commons.coroutine.CancellableScope
import com.elrefen.appconsents.AppConsentsManager
import com.elrefen.appconsents.ConsentDependantFeature
import com.elrefen.core.firebase.data.FirebaseRepository
import kotlinx.coroutines.launch

class InitFirebase(

    private val context: Context,
    private val applicationCoroutineScope: CancellableScope,
    private val consentsManager: AppConsentsManager,
    private val firebaseRepository: FirebaseRepository
) {
    fun invoke() {
        applicationCoroutineScope.launch {
            // Collection lasts until the flow completes or the scope is cancelled, so every later
            // true emission repeats both calls, while null or false values do nothing.
            consentsManager.isFeatureConsentGranted(ConsentDependantFeature.FIREBASE)
                .collect { isConsentGranted ->
                    if (isConsentGranted == true) {
                        FirebaseApp.initializeApp(context)
                        firebaseRepository.setInitialized()
                    }
                }
        }
    }
}
