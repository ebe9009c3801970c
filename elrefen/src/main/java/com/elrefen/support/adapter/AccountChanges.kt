package com.elrefen.support.adapter

import io.reactivex.Observable

/** Tells the support tab that the user's account changed, so that it loads the new account's area. */
fun interface AccountChanges {
    operator fun invoke(): Observable<Unit>
}
