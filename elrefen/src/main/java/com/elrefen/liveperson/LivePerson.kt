package com.elrefen.liveperson


import androidx.fragment.app.Fragment

import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.base.left
import com.lordalin.platform.commons.coroutine.CancellableScope
import com.elrefen.liveperson.adapter.ClearLivePersonNotifications
import com.elrefen.liveperson.adapter.GetPushToken
import com.elrefen.liveperson.adapter.ShowLivePersonNotification
import com.elrefen.liveperson.domain.DomainFragmentError
import com.elrefen.liveperson.domain.IsLivePersonEnabled
import com.elrefen.liveperson.domain.LivePersonFragmentError
import com.elrefen.liveperson.domain.LivePersonGeneralError
import com.elrefen.liveperson.domain.toDomain
import com.elrefen.liveperson.sdk.LivePersonSdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

open class LivePerson(
    private val livePersonSdk: LivePersonSdk,
    private val isLivePersonEnabled: IsLivePersonEnabled,
    private val getPushToken: dagger.Lazy<GetPushToken>,
    private val showLivePersonNotification: ShowLivePersonNotification,
    private val clearLivePersonNotifications: ClearLivePersonNotifications,
    private val applicationScope: CancellableScope,
) {

    /**
     * Does nothing when the feature is off; the token lookup runs in the application scope so init
     * returns at once.
     */
    open fun init() {
        if (isLivePersonEnabled()) {
            livePersonSdk.init()
            applicationScope.launch {
                // The Lazy is resolved only here, so GetPushToken is never built while the feature
                // is off; a null token is skipped.
                getPushToken.get().invoke()?.let {
                    setPushToken(it)
                }
            }
        }
    }

    /**
     * Clears notifications and the unread counter before marking the conversation open.
     */
    fun onConversationOpened() {
        if (isLivePersonEnabled()) {
            clearLivePersonNotifications()
            clearUnreadMessagesCount()
            livePersonSdk.setConversationOpen(true)
        }
    }

    fun onConversationClosed() {
        if (isLivePersonEnabled()) {
            livePersonSdk.setConversationOpen(false)
        }
    }

    fun setPushToken(token: String) {
        if (isLivePersonEnabled()) {
            livePersonSdk.setPushToken(token)
        }
    }

    fun handlePushNotification(remoteMessage: Map<String, String>): Boolean {
        return if (isLivePersonEnabled()) {
            livePersonSdk.handlePushNotification(remoteMessage)
            false
        } else {
            false
        }
    }

    fun reconnect() {
        if (isLivePersonEnabled()) {
            livePersonSdk.reconnect()
        }
    }

    fun clearUnreadMessagesCount() {
        if (isLivePersonEnabled()) {
            livePersonSdk.clearUnreadMessagesCount()
        }
    }

    /**
     * The enabled check runs once, at call time; a flow taken while disabled stays empty even if
     * the feature turns on later.
     */
    fun getError(): Flow<LivePersonGeneralError> {
        return if (isLivePersonEnabled()) {
            livePersonSdk.error.map { it.toDomain() }
        } else {
            emptyFlow()
        }
    }

    fun isActiveConversation(): Flow<Boolean> {
        return if (isLivePersonEnabled()) {
            livePersonSdk.isActiveConversation()
        } else {
            flowOf(false)
        }
    }

    /**
     * Not gated by the enabled check, unlike the other SDK calls.
     */
    fun logout() {
        livePersonSdk.logout()
    }

    fun getUnreadMessagesCount(): Flow<Int> {
        // Unlike getError, the check runs per emission: counts are dropped while disabled and flow
        // again once enabled.
        return livePersonSdk.unreadCount.filter { isLivePersonEnabled() }
    }

    suspend fun getConversationFragment(sourceFeature: String): Either<LivePersonFragmentError, Fragment> {
        // Checked before touching the SDK; SDK errors are mapped to the domain type and fragments
        // pass through unchanged.
        if (!isLivePersonEnabled()) return DomainFragmentError.left()
        return when (val result = livePersonSdk.getConversationFragment(sourceFeature)) {
            is Either.Left -> Either.Left(result.value.toDomain())
            is Either.Right -> Either.Right(result.value)
        }
    }

    fun finishConversation() {
        if (isLivePersonEnabled()) {
            livePersonSdk.finishConversation()
        }
    }
}
