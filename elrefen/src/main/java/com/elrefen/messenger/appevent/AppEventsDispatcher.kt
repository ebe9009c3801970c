/*
 * Merges app events arriving by push and over the highway channel into one stream and routes each
 * event to the handler for its message DTO type. Each event is tagged with its channel, so a
 * config-change event renews the session with a matching origin. An event with a uuid is handled
 * only the first time that uuid is seen, across both channels and across stop and start. start()
 * subscribes and stop() disposes. An exception from a handler is caught for that event alone,
 * while an error from the stream itself ends the subscription.
 */
package com.elrefen.messenger.appevent

import OKL.ConfigChangedMessageDTO
import OKL.ConsentsGatheringMessageDTO
import OKL.MaintenanceMessageDTO
import OKL.UserSettingsChangedMessageDTO
import OKL.UsernameUpdatedMessageDTO
import OKL.UsersDataMessageDTO

import com.elrefen.apprating.domain.AppRatingNotificationHandler
import com.elrefen.commons.exhaustive
import com.elrefen.commons.log.Logger
import com.elrefen.consentsgathering.domain.SetConsentsGatheringIsRequiredByAppEvent
import com.elrefen.inappmessages.push.PushInAppMessageHandler
import com.elrefen.inbox.feed.ui.listener.InboxNotificationHandler
import com.elrefen.maintenance.domain.ForceRefreshMaintenanceInfo
import com.elrefen.messenger.appevent.usecase.GetAppEventsFromHighway
import com.elrefen.messenger.appevent.usecase.GetAppEventsFromPush
import com.elrefen.messenger.inappmessages.push.PushInAppMessagesMapper
import com.elrefen.messenger.login.interactor.RenewSession
import com.elrefen.messenger.mvno.usecase.ioc.ProcessMvnoNotification
import com.elrefen.messenger.users.interactor.GetUsersData
import com.elrefen.statistics.analytics.SessionOrigin
import com.elrefen.usersettings.appevent.domain.usernameupdated.NotifyUsernameUpdatedEvent
import com.elrefen.usersettings.appevent.domain.usersettingschanged.NotifyUserSettingsChangedEvent

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import java.util.concurrent.TimeUnit

internal open class AppEventsDispatcher(
    private val getAppEventsFromHighway: GetAppEventsFromHighway,
    private val getAppEventsFromPush: GetAppEventsFromPush,
    private val processMvnoNotification: ProcessMvnoNotification,
    private val appRatingNotificationHandler: AppRatingNotificationHandler,
    private val inboxNotificationHandler: InboxNotificationHandler,
    private val notifyUsernameUpdatedEvent: NotifyUsernameUpdatedEvent,
    private val notifyUserSettingsChangedEvent: NotifyUserSettingsChangedEvent,
    private val renewSession: RenewSession,
    private val getUsersData: GetUsersData,
    private val pushInAppMessageHandler: PushInAppMessageHandler,
    private val pushInAppMessagesMapper: PushInAppMessagesMapper,
    private val forceRefreshMaintenanceInfo: ForceRefreshMaintenanceInfo,
    private val setConsentsGatheringIsRequiredByAppEvent: SetConsentsGatheringIsRequiredByAppEvent
) {

    /**
     * Starts empty, so stop() before any start() has nothing to dispose.
     */
    private var subscription: Disposable = Disposables.empty()

    // Uuids of already processed events, so an event delivered twice is handled once
    private val handledUuids = HashSet<String>()

    open fun start() {
        // Push events are listed first, but mergeWith emits from both sources as they arrive
        // rather than one source after the other.
        val pushEvents = getAppEventsFromPush().map { MessageWrapper(it, Origin.PUSH) }
        val highwayEvents = getAppEventsFromHighway().map { MessageWrapper(it, Origin.HIGHWAY) }

        subscription = pushEvents
            .mergeWith(highwayEvents)
            .subscribe({ wrapper ->
                val event = wrapper.appEventMessage
                val uuid = event.uuid
                // A null uuid is never added to the set, so such events are processed every time
                // they arrive. Example: uuid "a" arrives by push and then by highway; only the
                // push copy is handled, so a config change renews the session with the push
                // origin.
                if (!handledUuids.contains(uuid)) {
                    Logger.d(TAG, "Processing event with $uuid")
                    if (uuid != null) {
                        handledUuids.add(uuid)
                    }
                    // The origin is used only by the ConfigChangedMessageDTO branch below.
                    val origin = wrapper.origin
                    // Each DTO type has its branch; any other is logged as unknown. A handler that
                    // throws is logged, and the events after it are still dispatched.
                    try {
                        // No observeOn is applied to this stream, so each handler runs on the
                        // thread that emitted the event.
                        when (val messageDTO = event.messageDTO) {
                            is MvnoMessageDTO -> processMvnoNotification(messageDTO)
                            is AppRatingMessageDTO -> appRatingNotificationHandler.onAppRatingNotification(messageDTO.timestamp, TimeUnit.SECONDS)
                            is NotificationInboxMessageDTO -> inboxNotificationHandler.onInboxUpdateNotification(messageDTO.status, messageDTO.notificationId)
                            is UserSettingsChangedMessageDTO -> notifyUserSettingsChangedEvent()
                            is UsernameUpdatedMessageDTO -> notifyUsernameUpdatedEvent()
                            is ConfigChangedMessageDTO -> renewSession.execute(
                                when (origin) {
                                    Origin.PUSH -> SessionOrigin.PUSH_NOTIFICATION_CONFIG_CHANGED
                                    Origin.HIGHWAY -> SessionOrigin.HIGHWAY_CONFIG_CHANGED
                                }
                            )
                            is UsersDataMessageDTO -> getUsersData.execute()
                            is PushInAppMessageDTO -> {
                                // A DTO the mapper cannot turn into a domain message is only
                                // logged, and its uuid stays recorded as handled.
                                pushInAppMessagesMapper.toDomain(messageDTO)?.let { pushInAppMessage ->
                                    pushInAppMessageHandler.onPushInAppMessageReceived(pushInAppMessage)
                                } ?: Logger.e(TAG, "Push in-app DTO could not be parsed")
                            }
                            is MaintenanceMessageDTO -> forceRefreshMaintenanceInfo()
                            is ConsentsGatheringMessageDTO -> setConsentsGatheringIsRequiredByAppEvent()
                            // UnknownMessageDTO (MessageDTO can't be sealed: the payload-less DTOs
                            // live in another package).
                            else -> Logger.e(TAG, "Unknown message received")
                        }.exhaustive
                    } catch (e: Exception) {
                        // The uuid was recorded before the handler ran, so an event that failed
                        // here is skipped if it is delivered again.
                        Logger.e(TAG, "Event $uuid could not be handled: ${e.message}")
                    }
                }
            }, { error -> Logger.e(TAG, "App events stream failed: ${error.message}") })
    }

    /**
     * Disposes the merged subscription but keeps handledUuids, so after a later start() any uuid
     * seen before is still skipped.
     */
    open fun stop() {
        subscription.dispose()
    }

    companion object {
        private const val TAG = "AppEventsDispatcher"
    }

}
