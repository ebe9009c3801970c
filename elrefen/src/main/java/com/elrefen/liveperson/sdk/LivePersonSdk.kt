package com.elrefen.liveperson.sdk

import androidx.fragment.app.Fragment
import com.lordalin.platform.commons.base.Either
import kotlinx.coroutines.flow.Flow

/**
 * The live chat SDK: the conversation screen, its pushes and the count of unread messages.
 */
interface LivePersonSdk {
    val unreadCount: Flow<Int>
    val error: Flow<LivePersonSdkError>

    fun init()
    fun reconnect()
    fun logout()
    fun setPushToken(token: String)
    fun handlePushNotification(remoteMessage: Map<String, String>): LivePersonSdkNotification?
    fun clearUnreadMessagesCount()
    suspend fun getConversationFragment(sourceFeature: String): Either<LivePersonSdkFragmentError, Fragment>
    fun finishConversation()
    fun isActiveConversation(): Flow<Boolean>
    fun setConversationOpen(conversationOpen: Boolean)
}

/** A chat message that arrived by push, to be shown as a notification. */
data class LivePersonSdkNotification(val title: String, val message: String)
