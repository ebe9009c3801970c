/*
 * Runs a web page's fetch request through the Fetch use case and sends the result back as the
 * response, or an error when no payload came.
 */
package com.elrefen.web.bridge

import com.elrefen.deferred.done
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.web.usecase.Fetch

class FetchMessageHandler(
    private val webMessageSender: WebMessageSender,
    private val fetch: Fetch
) : MessageHandler<FetchDTO> {

    override fun handle(message: Message<FetchDTO>) {
        message.optionalPayload.executeIfPresent { fetchDTO ->
            fetch.invoke(fetchDTO)
                .done(PromiseScheduler.View.UI) {
                    // The result goes into the response unchanged once the promise completes.
                    webMessageSender.sendMessage(message.response(it))
                }
        }.executeIfAbsent {
            webMessageSender.sendMessage(message.errorResponse(ErrorType.INTERNAL_ERROR, "No message payload provided"))
        }
    }
}
