/*
 * Turns an assistant request into a Direct Line post. Channel data is built from the request and
 * dialog context, then the request's type picks the call: open-URL requests go out as a
 * conversation update, while post-back and every other request go out as text messages.
 */
package com.elrefen.assistant.data.repository

import com.elrefen.assistant.data.model.AssistantRequest
import com.elrefen.assistant.data.model.OpenUrlAssistantRequest
import com.elrefen.assistant.data.model.PostBackAssistantRequest
import com.elrefen.directline.DirectLine
import com.elrefen.directline.model.PostActivityResponse
import com.elrefen.directline.model.channeldata.DialogContext
import com.elrefen.directline.model.channeldata.request.RequestChannelDataFactory
import io.reactivex.Observable

open class SendDirectLineRequest(private val directLineClient: DirectLine, private val requestChannelDataFactory: RequestChannelDataFactory) {

    open fun send(conversationId: String, request: AssistantRequest, dialogContext: List<DialogContext>): Observable<PostActivityResponse> {
        // Built once before branching, so every request kind carries the same channel data.
        val channelData = requestChannelDataFactory.get(request, dialogContext)
        // The first matching branch wins; a request of neither subtype is still sent as text.
        return when {
            request is OpenUrlAssistantRequest -> directLineClient.sendConversationUpdate(conversationId, request.request, channelData)
            request is PostBackAssistantRequest -> directLineClient.sendTextMessage(conversationId, request.request, channelData)
            else -> directLineClient.sendTextMessage(conversationId, request.request, channelData)
        }
    }

}
