/*
 * Holds one normalized number as returned by the agent.
 */
package com.elrefen.numbering.data.network

data class PhoneNumberDTO(
    val normalizedNumber: String
)
