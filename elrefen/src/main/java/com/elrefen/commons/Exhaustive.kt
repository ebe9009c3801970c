package com.elrefen.commons

/** Makes a `when` used as a statement list every case, as an expression must. */
val <T> T.exhaustive: T
    get() = this
