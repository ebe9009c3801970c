package com.elrefen.esim.domain

import io.reactivex.Observable

/** What the activation flow does: the real download, or a simulated success or error (a developer tweak). */
enum class EsimActivationFlowResult { REAL, FAKE_SUCCESS, FAKE_ERROR }

/** The flow's states, latest first to a new observer. */
class GetEsimActivationFlowState(private val bl: EsimActivationFlowBL) {
    operator fun invoke(): Observable<EsimActivationFlowState> = bl.state()
}

/** Starts a flow, unless one is going on. */
class InitIfNeededEsimActivationFlow(private val bl: EsimActivationFlowBL) {
    operator fun invoke(msisdn: String?, activationCode: String, afterInstallEsimUrl: String) =
        bl.initFlow(msisdn, activationCode, afterInstallEsimUrl)
}

/** Back to the flow's first step. */
class RestartEsimActivationFlow(private val bl: EsimActivationFlowBL) {
    operator fun invoke() = bl.restartFlow()
}

/** Downloads and activates the profile. */
class StartDownloadingEsimActivationFlow(private val bl: EsimActivationFlowBL) {
    operator fun invoke() = bl.startDownloading()
}

/** Ends the flow with an error code. */
class ErrorOnEsimActivationFlow(private val bl: EsimActivationFlowBL) {
    operator fun invoke(errorCode: String?) = bl.error(errorCode)
}

/** Ends the flow and opens the account page at [afterInstallEsimUrl], so that it shows the new line. */
class FinishEsimActivationFlow(
    private val bl: EsimActivationFlowBL,
    private val openAccountUrlToForceAReload: com.elrefen.esim.adapter.OpenAccountUrlToForceAReload
) {
    operator fun invoke(afterInstallEsimUrl: String) {
        bl.finish()
        openAccountUrlToForceAReload(afterInstallEsimUrl)
    }
}
