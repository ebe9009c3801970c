/*
 * Plain value pairing a package name with a list of interceptable numbers.
 */
package com.elrefen.callinterceptor.data

data class CollisionAppData(
    val packageName: String,
    val interceptableNumbers: List<String>
)
