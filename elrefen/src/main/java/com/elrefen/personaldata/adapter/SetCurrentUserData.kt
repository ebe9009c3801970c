package com.elrefen.personaldata.adapter

/** Refreshes the current user's stored data after the personal data changed. */
fun interface SetCurrentUserData {
    operator fun invoke()
}
