package com.elrefen.messenger.settings.usecase

import com.elrefen.messenger.settings.ProfileToTopBL
import com.elrefen.messenger.settings.ProfileToTopState
import io.reactivex.Observable

/** The profile's avatar and badge as the top bar shows them: the latest state, then each change. */
open class GetProfileToTopStateChanges(private val profileToTopBL: ProfileToTopBL) {
    open operator fun invoke(): Observable<ProfileToTopState> = profileToTopBL.states()
}
