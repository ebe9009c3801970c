/*
 * Holds one key and value pair, both non-null strings, compared by value.
 */
package com.elrefen.medallia.data

data class CustomParameterData(
    val key: String,
    val value: String,
)
