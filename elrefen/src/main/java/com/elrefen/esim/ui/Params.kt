/*
 * Activation inputs the view model forwards to flow actions; msisdn may be null.
 */
package com.elrefen.esim.ui

data class Params(
    val msisdn: String?,
    val activationCode: String,
    val afterInstallEsimUrl: String
)
