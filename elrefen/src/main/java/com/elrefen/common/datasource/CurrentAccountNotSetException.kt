package com.elrefen.common.datasource

/** A user storage was used before an account was set on it. */
class CurrentAccountNotSetException(message: String) : IllegalStateException(message)
