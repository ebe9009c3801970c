/*
 * Defines the operations for a Direct Line conversation: starting or resuming one, streaming it,
 * posting messages and updates, and disconnecting. Results arrive as RxJava Observables.
 */
package com.elrefen.directline

import com.elrefen.directline.api.SocketEvent
import com.elrefen.directline.model.ActivitySet
import com.elrefen.directline.model.Conversation
import com.elrefen.directline.model.PostActivityResponse
import com.elrefen.directline.model.channeldata.request.RequestChannelData
import com.lordalin.platform.commons.base.Either
import io.reactivex.Observable

/** The Direct Line conversation service as the assistant uses it. */
interface DirectLine {
    fun startConversation(): Observable<Conversation>
    fun startConversation(conversationId: String, watermark: String): Observable<Conversation>
    /**
     * Each emission carries either a SocketEvent or an ActivitySet, wrapped in Either.
     */
    fun connectToConversation(conversation: Conversation): Observable<Either<SocketEvent, ActivitySet>>
    fun sendTextMessage(conversationId: String, text: String, customData: RequestChannelData): Observable<PostActivityResponse>
    fun sendConversationUpdate(conversationId: String, text: String, customData: RequestChannelData): Observable<PostActivityResponse>
    fun disconnect()
    fun setChannelAccountId(id: String)
    /**
     * Returns a DirectLine so the call can be chained.
     */
    fun setSecret(secret: String): DirectLine
}
