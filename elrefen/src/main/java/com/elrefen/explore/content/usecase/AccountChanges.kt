/*
 * Declares a callable use case that emits account status values as an RxJava Observable.
 */
package com.elrefen.explore.content.usecase

import io.reactivex.Observable

interface AccountChanges {
    enum class AccountStatus {
        ENABLED,
        DISABLED,
        UNKNOWN
    }

    operator fun invoke(): Observable<AccountStatus>
}
