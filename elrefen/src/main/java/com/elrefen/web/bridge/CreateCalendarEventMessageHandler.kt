/*
 * Opens the calendar insert screen, prefilled with the request's title and times, through the
 * navigation result handler. It replies to the web side from the result callback. A missing
 * payload gives a bad-request error. If no app can take the intent, the ActivityNotFoundException
 * is turned into an internal-error reply, using its message or a fallback text.
 */
package com.elrefen.web.bridge

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.CalendarContract
import com.elrefen.web.RequestCode
import com.elrefen.web.WebNavigationResultHandler

open class CreateCalendarEventMessageHandler(
    private val webMessageSender: WebMessageSender,
    private val webNavigationResultHandler: WebNavigationResultHandler,
) : MessageHandler<CreateCalendarEvent> {
    override fun handle(message: Message<CreateCalendarEvent>) {
        val payload = message.optionalPayload
        payload
            .executeIfPresent { event ->
                try {
                    val intent =
                        Intent(Intent.ACTION_INSERT)
                            .setData(CalendarContract.Events.CONTENT_URI)
                            .putExtra(CalendarContract.Events.TITLE, event.title)
                            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.beginTime * 1_000)
                            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.endTime * 1_000)

                    webNavigationResultHandler.startActivityForResult(
                        intent,
                        RequestCode.CREATE_CALENDAR_EVENT,
                    ) {
                        // The callback ignores any result and always sends an Empty body. The
                        // reply therefore does not say whether an event was saved.
                        webMessageSender.sendMessage(message.response(responseBody = Empty()))
                    }
                } catch (e: ActivityNotFoundException) {
                    webMessageSender.sendMessage(
                        message.errorResponse(
                            errorType = ErrorType.INTERNAL_ERROR,
                            message = e.message ?: "App to create calendar event not found",
                        ),
                    )
                }
            }
            .executeIfAbsent {
                webMessageSender.sendMessage(message.errorResponse(ErrorType.BAD_REQUEST, "Missing payload"))
            }
    }
}
