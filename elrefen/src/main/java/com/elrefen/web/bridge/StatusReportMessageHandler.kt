/*
 * Handles a status report from the web bridge: an ACCOUNT report stores its status and reason and
 * gets an empty success response, while any other feature string or an absent payload yields a
 * BAD_REQUEST error message.
 */
package com.elrefen.web.bridge

import com.elrefen.web.adapter.SaveAccountStatus

class StatusReportMessageHandler(
    webMessageSender: WebMessageSender,
    private val saveAccountStatus: SaveAccountStatus,
) : SyncMessageHandler<StatusReportDTO>(webMessageSender) {

    override fun handleSync(message: Message<StatusReportDTO>): Message<*>? =
        message.optionalPayload.map {
            when (it.feature) {
                "ACCOUNT" -> {
                    saveAccountStatus(it.status, it.reason)
                    message.response()
                }

                else -> message.errorResponse(ErrorType.BAD_REQUEST, "Unknown feature")
            }
        }.orElse(message.errorResponse(ErrorType.BAD_REQUEST, "Missing Payload"))
}
