/*
 * Pairs an app package name with the phone numbers listed as interceptable for it.
 */
package com.elrefen.callinterceptor.domain

data class CollisionApp(
    val packageName: String,
    val interceptableNumbers: List<String>
)
