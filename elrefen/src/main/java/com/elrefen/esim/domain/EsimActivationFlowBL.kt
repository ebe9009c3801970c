/*
 * Runs an eSIM activation flow as a series of states published through an RxJava BehaviorSubject,
 * so each new subscriber first receives the latest state. initFlow stores the msisdn, activation
 * code and post-install URL, then emits Initial. startDownloading either starts the real download
 * or plays a timed simulation. The real download reports back through success, error and
 * resolvableError. finish emits FinishedState, which lets initFlow begin a new flow.
 * startDownloading and success read lateinit properties, so they throw if initFlow has never
 * stored them.
 */
package com.elrefen.esim.domain

import android.content.Intent
import com.elrefen.esim.domain.EsimActivationFlowResult.FAKE_ERROR
import com.elrefen.esim.domain.EsimActivationFlowResult.FAKE_SUCCESS
import com.elrefen.esim.domain.EsimActivationFlowResult.REAL
import com.elrefen.esim.domain.EsimActivationFlowState.FinishedState
import com.elrefen.esim.system.DownloadEsimSubscription
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EsimActivationFlowBL(
    private val dispatcher: CoroutineDispatcher,
    private val overridedResult: GetEsimActivationFlowOverridedResult,
    private val downloadSubscription: DownloadEsimSubscription,
) {

    /**
     * Holds null until the first emission, and initFlow relies on that null to tell that no flow
     * has started yet.
     */
    private val stateSubject = BehaviorSubject.create<EsimActivationFlowState>()

    lateinit var afterInstallEsimUrl: String
    /**
     * The simulation multiplies this by 1000 and 3000, giving 1 s of Downloading and 3 s of
     * Switching.
     */
    private val stepDelaySeconds = 1L // in seconds

    var msisdn: String? = null
    lateinit var activationCode: String

    fun state(): Observable<EsimActivationFlowState> = stateSubject

    /**
     * Accepts new arguments only when no state exists yet or the last state is FinishedState. In
     * every other state it returns and ignores the arguments.
     */
    fun initFlow(msisdn: String?, activationCode: String, afterInstallEsimUrl: String) {

        // Prevent to call again this method during an ongoing flow
        when (stateSubject.value) {
            is EsimActivationFlowState.Downloading,
            is EsimActivationFlowState.Error,
            is EsimActivationFlowState.ResolvableError,
            is EsimActivationFlowState.Success,
            is EsimActivationFlowState.Initial,
            is EsimActivationFlowState.Switching -> return

            null, FinishedState -> Unit
        }

        this.msisdn = msisdn
        this.activationCode = activationCode
        this.afterInstallEsimUrl = afterInstallEsimUrl

        stateSubject.onNext(EsimActivationFlowState.Initial(msisdn))
    }

    /**
     * Emits Initial without the initFlow guard and keeps the stored activation code and URL for
     * the next download.
     */
    fun restartFlow() {
        stateSubject.onNext(EsimActivationFlowState.Initial(msisdn))
    }

    fun startDownloading() {
        // The tweak is read again on every call, so changing it takes effect on the next download.
        when (overridedResult()) {
            REAL ->
                realEsimProvisioningFlow()

            FAKE_SUCCESS ->
                CoroutineScope(dispatcher).launch {
                    simulateFakeActivationFlowAndThen {
                        stateSubject.onNext(EsimActivationFlowState.Success(afterInstallEsimUrl))
                    }
                }

            FAKE_ERROR ->
                CoroutineScope(dispatcher).launch {
                    simulateFakeActivationFlowAndThen {
                        stateSubject.onNext(EsimActivationFlowState.Error("development-error"))
                    }
                }
        }
    }

    /**
     * Emits Downloading at t=0, Switching at t=1 s, and then runs onFinished at t=4 s.
     */
    private suspend fun simulateFakeActivationFlowAndThen(onFinished: () -> Unit) {
        stateSubject.onNext(EsimActivationFlowState.Downloading(msisdn))
        delay(stepDelaySeconds * 1000)
        stateSubject.onNext(EsimActivationFlowState.Switching(msisdn = msisdn))
        delay(stepDelaySeconds * 3000)
        onFinished()
    }

    fun success() {
        stateSubject.onNext(EsimActivationFlowState.Success(afterInstallEsimUrl))
    }

    fun finish() {
        stateSubject.onNext(FinishedState)
    }

    fun resolvableError(originalIntent: Intent) {
        stateSubject.onNext(EsimActivationFlowState.ResolvableError(msisdn, originalIntent))
    }

    fun switch() {
        stateSubject.onNext(EsimActivationFlowState.Switching(msisdn = msisdn))
    }

    private fun realEsimProvisioningFlow() {
        stateSubject.onNext(EsimActivationFlowState.Downloading(msisdn))

        // Passes method references as callbacks, so results from the real download emit the same
        // states as calls made from outside.
        downloadSubscription(
            activationCode = activationCode,
            onSuccessCallback = ::success,
            onErrorCallback = ::error,
            onResolvableErrorCallback = ::resolvableError,
        )
    }

    /**
     * Emits the error code as given, including null.
     */
    fun error(errorCode: String?) {
        stateSubject.onNext(EsimActivationFlowState.Error(errorCode))
    }
}
