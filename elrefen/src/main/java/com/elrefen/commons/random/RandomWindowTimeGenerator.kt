package com.elrefen.commons.random

import com.elrefen.commons.security.SecureRandomWrapper

open class RandomWindowTimeGenerator(private val secureRandom: SecureRandomWrapper) {
    /** A random time from min to max, both included. */
    open fun getRandomInWindow(min: Int, max: Int): Int = min + secureRandom.nextInt(max - min + 1)
}
