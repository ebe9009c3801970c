/*
 * Lists the states of the activation flow. Each state carries only what is needed to show it: the
 * msisdn, an error code, the intent to resolve with, or the post-install URL.
 */
package com.elrefen.esim.domain

import android.content.Intent

sealed class EsimActivationFlowState {
    data class Initial(val msisdn: String?) : EsimActivationFlowState()
    data class Downloading(val msisdn: String?) : EsimActivationFlowState()
    data class Error(val errorCode: String?) : EsimActivationFlowState()
    data class ResolvableError(val msisdn: String?, val originalIntent: Intent) : EsimActivationFlowState()
    data class Success(val afterInstallEsimUrl: String) : EsimActivationFlowState()
    data class Switching(val msisdn: String?) : EsimActivationFlowState()
    /**
     * Besides having no state at all, this is the only state that lets initFlow start a new flow.
     */
    object FinishedState : EsimActivationFlowState()
}
