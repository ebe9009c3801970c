package com.elrefen.commons.security

import java.security.SecureRandom

open class SecureRandomWrapper(private val secureRandom: SecureRandom) {
    /** A random int from 0 (inclusive) to bound (exclusive). */
    open fun nextInt(bound: Int): Int = secureRandom.nextInt(bound)
}
