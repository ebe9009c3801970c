/*
 * Stores credentials through a repository and publishes the access token's state on a
 * BehaviorSubject, which replays the latest state to each new subscriber. Token changes write to
 * the repository first. They emit only when the new state differs from the subject's current
 * value, so repeated identical calls stay silent. Refresh token, user name and the switch to
 * account-dependant storage change storage without emitting.
 */
package com.elrefen.messenger.login.bl

import OKL.AccessTokenLoggedOut
import com.annimon.stream.Optional
import com.elrefen.commons.auth.AccessTokenAvailable
import com.elrefen.commons.auth.AccessTokenState
import com.elrefen.commons.auth.Credentials
import com.elrefen.messenger.login.storage.CredentialsRepository
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class CredentialsBL(private val repository: CredentialsRepository) : Credentials {

  /**
   * Starts empty, so subscribers see nothing until the first reset, token change or switch to
   * provisional storage.
   */
  private val accessTokenSubject: BehaviorSubject<AccessTokenState> = BehaviorSubject.create()

  override fun accessTokenState(): Observable<AccessTokenState> {
    return accessTokenSubject
  }

  override fun resetAccessToken() {
    repository.setAccessToken(null)
    val loggedOut = AccessTokenLoggedOut
    if (loggedOut != accessTokenSubject.value) {
      accessTokenSubject.onNext(loggedOut)
    }
  }

  override fun setAccessToken(accessToken: String) {
    // Example: with "abc" stored, setAccessToken("abc") neither writes nor emits.
    val changed = repository.getAccessToken().orElse(null) != accessToken
    if (changed) {
      repository.setAccessToken(accessToken)
      val tokenAvailable = AccessTokenAvailable(accessToken)
      if (tokenAvailable != accessTokenSubject.value) {
        accessTokenSubject.onNext(tokenAvailable)
      }
    }
  }

  override fun setRefreshToken(refreshToken: String) {
    repository.setRefreshToken(refreshToken)
  }

  override fun setUserName(userName: String) {
    repository.setUserName(userName)
  }

  fun useProvisionalStorage() {
    repository.useProvisionalStorage()
    val loggedOut = AccessTokenLoggedOut
    // Switching storage announces a logged-out state, emitted only if it is not already current.
    if (loggedOut != accessTokenSubject.value) {
      accessTokenSubject.onNext(loggedOut)
    }
  }

  fun useAccountDependantStorage(copyProvisionalCredentials: Boolean) {
    repository.useAccountDependantStorage(copyProvisionalCredentials)
  }

  override fun canLogin(): Boolean {
    // Precedence makes this: an access token alone, or both user name and refresh token.
    return getAccessToken().isPresent || getUserName().isPresent && getRefreshToken().isPresent
  }

  override fun getAccessToken(): Optional<String> {
    return repository.getAccessToken()
  }

  override fun getRefreshToken(): Optional<String> {
    return repository.getRefreshToken()
  }

  fun getUserName(): Optional<String> {
    return repository.getUserName()
  }

  override fun reset() {
    repository.reset()
  }
}
