package com.elrefen.messenger.notifications.fcm.data

import com.elrefen.core.firebase.FirebaseMessagingWrapper
import com.elrefen.messenger.notifications.fcm.data.storage.FirebaseMessagingTokenStorage
import com.lordalin.platform.commons.base.Either

/**
 * The Firebase Messaging token. A deletion that didn't complete is finished before a new token
 * is asked for, so a token the app gave up is never handed out again.
 */
open class FirebaseMessagingTokenRepository(
    private val wrapper: FirebaseMessagingWrapper,
    private val storage: FirebaseMessagingTokenStorage
) {
    open suspend fun getToken(): Either<Exception, String> {
        if (!storage.isTokenDeletionCompleted()) deleteToken()
        return wrapper.getToken()
    }

    open suspend fun deleteToken() {
        storage.setTokenDeletionCompleted(false)
        storage.setTokenDeletionCompleted(wrapper.deleteToken())
    }
}
