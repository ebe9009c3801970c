package com.evtavo.hdmeasure

/** How the host app starts the SDK: its consent text options, environment and extra operator names. */
data class Params(
    val baseConsentText: Boolean,
    val env: String,
    val forceConsentText: Boolean,
    val extraMNONames: ArrayList<String>,
)
