package com.elrefen.commons.services

/** A service the app starts at its start and stops when it is done with it. */
interface CoreService {
    fun init()

    fun stop()
}
