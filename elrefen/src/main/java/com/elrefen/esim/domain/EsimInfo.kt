/*
 * Holds whether the device may use an eSIM, and its EID if known.
 */
package com.elrefen.esim.domain

data class EsimInfo(
    val deviceSupportsEsim: Boolean,
    val eid: String?,
)
