package com.elrefen.storage

/** A repository that stops its work while the account logs out. */
interface Pausable {
    fun pause()
}
