/*
 * Holds the profile top-bar state in a BehaviorSubject that starts with default values. Each
 * setter copies the latest state with one field changed and emits the copy. Subscribers to
 * states() get the current state first, then every later update.
 */
package com.elrefen.messenger.settings

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class ProfileToTopBL {
    private val profileToTopStateSubject = BehaviorSubject.createDefault(ProfileToTopState())

    fun updateAvatarPathTo(url: String) {
        // value cannot be null here, because the subject is created with a default state.
        val currentState = profileToTopStateSubject.value!!
        profileToTopStateSubject.onNext(currentState.copy(avatarPath = url))
    }

    fun resetAvatarPath() {
        val currentState = profileToTopStateSubject.value!!
        profileToTopStateSubject.onNext(currentState.copy(avatarPath = null))
    }

    fun setBadgeStatus(enabled: Boolean) {
        val currentState = profileToTopStateSubject.value!!
        profileToTopStateSubject.onNext(currentState.copy(badgeEnabled = enabled))
    }

    fun states(): Observable<ProfileToTopState> = profileToTopStateSubject
}
