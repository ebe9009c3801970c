/*
 * Shows a biometric prompt through BiometricController for a Mode and routes its outcome. On
 * success in SETUP_PIN it calls SetPin with true, and in any other mode it calls Unlock. On cancel
 * in SETUP_PIN it calls SetPin with false, while other modes cancel at once. The caller's
 * callbacks run only after those promises complete, and analytics are tracked at each step.
 */
package com.elrefen.securesession.usecase

import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.done
import com.elrefen.securesession.Mode
import com.elrefen.securesession.adapter.BiometricController
import com.elrefen.statistics.analytics.SecureSessionAnalyticsTracker

class ValidateBiometric(
        private val biometricController: BiometricController,
        private val secureSessionAnalyticsTracker: SecureSessionAnalyticsTracker,
        private val setPin: SetPin,
        private val unlock: Unlock
) {

    /**
     * These fields are overwritten on each execute. The lambdas read them at callback time, so
     * calling execute again before an earlier prompt ends sends that prompt's result to the newer
     * callbacks.
     */
    lateinit var operationDone: () -> Unit
    lateinit var operationCancel: () -> Unit

    fun execute(mode: Mode, pin: String, operationDone: () -> Unit, operationCancel: () -> Unit) {
        this.operationDone = operationDone
        this.operationCancel = operationCancel
        val titleTextBasedOn = biometricController.getTitleTextBasedOn(mode)
        secureSessionAnalyticsTracker.trackBiometricDialogShown(titleTextBasedOn)
        biometricController.show(
                mode,
                {
                    when (mode) {
                        Mode.SETUP_PIN -> {
                            secureSessionAnalyticsTracker.trackPinSetupFingerprintEntered()
                            // The Immediate executor runs the callback on whatever thread settles
                            // the promise; operationDone waits for SetPin to finish.
                            setPin.execute(pin, true).done(PromiseScheduler.Executor.Immediate) {
                                this.operationDone()
                            }
                        }
                        else -> {
                            secureSessionAnalyticsTracker.trackFingerprintEnteredSuccess()
                            unlock.execute().done(PromiseScheduler.Executor.Immediate) {
                                this.operationDone()
                            }
                        }
                    }
                },
                {
                    // The title is looked up again here so the cancel event carries the same
                    // mode-based text as the shown event.
                    val textBasedOn = biometricController.getTitleTextBasedOn(mode)
                    secureSessionAnalyticsTracker.trackPinFingerprintCancel(textBasedOn)
                    if (Mode.SETUP_PIN == mode) {
                        setPin.execute(pin, false).done(PromiseScheduler.Executor.Immediate) {
                            this.operationCancel()
                        }
                    } else {
                        // Outside SETUP_PIN, cancelling makes no repository call before notifying
                        // the caller.
                        this.operationCancel()
                    }
                }
        )
    }

}
