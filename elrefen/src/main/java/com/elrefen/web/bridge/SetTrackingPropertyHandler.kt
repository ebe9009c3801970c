/*
 * Sends a tracking name and value from a bridge message to one of two receivers, picked by the
 * payload's system string. It replies synchronously.
 */
package com.elrefen.web.bridge

import com.elrefen.web.adapter.OnMedalliaCustomParameterReceived
import com.elrefen.web.adapter.OnPalitagemPropertyReceived

open class SetTrackingPropertyHandler(
    webMessageSender: WebMessageSender,
    val palitagemReceiver: OnPalitagemPropertyReceived,
    val medalliaReceiver: OnMedalliaCustomParameterReceived
) : SyncMessageHandler<SetTrackingPropertyRequestDTO>(webMessageSender) {

    /**
     * The system name must match palitagem or medallia exactly, so a value such as "Palitagem"
     * gets NOT_FOUND. A missing payload gets INTERNAL_ERROR rather than BAD_REQUEST.
     */
    override fun handleSync(message: Message<SetTrackingPropertyRequestDTO>): Message<*> =
        message.payload?.let { payload ->
            when (payload.system) {
                "palitagem" -> {
                    // The receiver is called before the success reply is built.
                    palitagemReceiver(payload.name, payload.value)
                    message.response()
                }
                "medallia" -> {
                    medalliaReceiver(payload.name, payload.value)
                    message.response()
                }
                else -> message.errorResponse(ErrorType.NOT_FOUND,
                    "Unsupported tracking system ${payload.system}")

            }
        } ?: message.errorResponse(ErrorType.INTERNAL_ERROR, "Missing message payload")

    companion object
}
