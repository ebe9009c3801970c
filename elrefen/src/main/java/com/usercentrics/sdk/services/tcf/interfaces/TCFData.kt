package com.usercentrics.sdk.services.tcf.interfaces

/** The user's TCF consent, as its encoded TC string. */
data class TCFData(val tcString: String)
