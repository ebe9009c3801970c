/*
 * Implements LivePersonSdk with no behaviour: each command does nothing, the unread-count and
 * error flows complete without emitting, push messages yield null and fragment requests always
 * fail with SdkFragmentError.
 */
package com.elrefen.liveperson.sdk


import androidx.fragment.app.Fragment

import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.base.left

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

internal class DisabledLivePersonSdk() : LivePersonSdk {

    /**
     * Built once, so each call to isActiveConversation returns the same flow, which emits false
     * and then completes.
     */
    private val activeConversation = flowOf(false)

    override val unreadCount = emptyFlow<Int>()
    override val error: Flow<LivePersonSdkError> = emptyFlow<LivePersonSdkError>()

    override fun init() {
    }

    override fun reconnect() {
    }

    override fun logout() {
    }

    override fun setPushToken(token: String) {
    }

    override fun handlePushNotification(remoteMessage: Map<String, String>): LivePersonSdkNotification? {
        return null
    }

    override fun clearUnreadMessagesCount() {
    }

    /**
     * Fails whatever sourceFeature is passed.
     */
    override suspend fun getConversationFragment(sourceFeature: String): Either<LivePersonSdkFragmentError, Fragment> =
        left(SdkFragmentError)

    override fun finishConversation() {
    }

    override fun isActiveConversation(): Flow<Boolean> = activeConversation

    override fun setConversationOpen(conversationOpen: Boolean) {
    }
}
