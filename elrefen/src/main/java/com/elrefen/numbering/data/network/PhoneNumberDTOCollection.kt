/*
 * Agent response: a string-keyed map of normalized number entries.
 */
package com.elrefen.numbering.data.network

data class PhoneNumberDTOCollection(
    val mapOfNumbers: Map<String, PhoneNumberDTO>
)
