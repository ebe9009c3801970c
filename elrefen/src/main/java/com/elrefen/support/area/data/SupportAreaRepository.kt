package com.elrefen.support.area.data

/** The support area's cached content; a logout resets it. */
interface SupportAreaRepository {
    fun reset()
}
