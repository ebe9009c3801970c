/*
 * Converts between annimon Optional values and Kotlin nullable values, in both directions.
 */
package com.elrefen.commons

import com.annimon.stream.Optional

fun <T> Optional<T>.toNullableValue(): T? {
    return orElse(null)
}

fun <T> T?.toOptional(): Optional<T> {
    return Optional.ofNullable(this)
}
