package com.elrefen.maintenance.domain.util

import kotlin.random.Random

open class RandomGenerator {
    /** A number from 0 up to [bound], inclusive; 0 when [bound] is not positive. */
    open fun nextInt(bound: Int): Int = if (bound > 0) Random.nextInt(bound + 1) else 0
}
