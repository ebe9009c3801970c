/*
 * Builds the app events' dispatcher once, when the graph is constructed, together with the
 * repositories it shares with the rest of the app. Events come from two sources, the highway's
 * AppEvents and the push handler's stream, and the dispatcher passes them to the handlers wired
 * here. Properties are created in declaration order, so the app events repository and the operator
 * comms' processing exist before the dispatcher receives them. One app events repository, backed
 * by the account's storage, serves both the username-updated and the settings-changed logic.
 */
package com.elrefen.messenger.appevent.ioc

import com.elrefen.core.adapter.usersettings.UserSettingsAdapterModule
import com.elrefen.core.adapter.usersettings.DeveloperSettingsFlagAdapter_Factory
import android.content.Context
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apiclient.core.highway.capabilities.AppEvents
import com.elrefen.apprating.domain.AppRatingNotificationHandler
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.consentsgathering.data.ConsentsGatheringRepository
import com.elrefen.consentsgathering.data.ConsentsGatheringStorage
import com.elrefen.consentsgathering.domain.SetConsentsGatheringIsRequiredByAppEvent
import com.elrefen.core.adapter.usersettings.IsAppInForegroundAdapter_Factory
import com.elrefen.core.adapter.usersettings.RefreshProfileDataAdapter_Factory
import com.elrefen.deferred.DeferredFactory
import com.elrefen.inappmessages.InAppMessagesIntentFactory
import com.elrefen.inappmessages.domain.InAppMessagesRepository
import com.elrefen.inappmessages.domain.InAppMessagesUrlValidator
import com.elrefen.inappmessages.domain.StoreInAppPushMessage
import com.elrefen.inappmessages.domain.datasource.InAppMessageIdFactory
import com.elrefen.inappmessages.push.PushInAppMessageHandler
import com.elrefen.inappmessages.push.PushInAppUrlBuilder
import com.elrefen.inbox.feed.ui.listener.InboxNotificationHandler
import com.elrefen.maintenance.domain.ForceRefreshMaintenanceInfo
import com.elrefen.maintenance.domain.MaintenanceBL
import com.elrefen.messenger.appevent.AppEventsDispatcher
import com.elrefen.messenger.appevent.usecase.GetAppEventsFromHighway
import com.elrefen.messenger.appevent.usecase.GetAppEventsFromPush
import com.elrefen.messenger.inappmessages.InAppMessagesExternalAdapterModule
import com.elrefen.messenger.inappmessages.push.ProcessNotificationAdapter
import com.elrefen.messenger.inappmessages.push.PushInAppMessagesMapper
import com.elrefen.messenger.inappmessages.push.TrackPushInAppMessageOpenedAdapter
import com.elrefen.messenger.login.interactor.RenewSession
import com.elrefen.messenger.notifications.interactivenotifications.messenger.NotificationsStates
import com.elrefen.messenger.notifications.ioc.PushGraph
import com.elrefen.messenger.users.interactor.GetUsersData
import com.elrefen.messenger.util.InForeground
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.storage.tweaks.domain.TweakRepository
import com.elrefen.usersettings.appevent.data.AppEventsRepository
import com.elrefen.usersettings.appevent.data.AppEventsStorage
import com.elrefen.usersettings.appevent.domain.usernameupdated.NotifyUsernameUpdatedEvent
import com.elrefen.usersettings.appevent.domain.usernameupdated.UsernameUpdatedEventBusinessLogic
import com.elrefen.usersettings.appevent.domain.usersettingschanged.NotifyUserSettingsChangedEvent
import com.elrefen.usersettings.appevent.domain.usersettingschanged.UserSettingsChangedEventBusinessLogic
import com.elrefen.usersettings.data.UserSettingsRepository

/**
 * The app events' dispatcher, one for the app, as its factory takes it: the events of the highway
 * ([appEvents]) and of the pushes, each to its handler (the operator comms' notifications, the app
 * rating, the inbox, the user settings, the session, the in-app messages, maintenance and consents).
 */
internal class AppEventsGraph(
    context: Context,
    appEvents: AppEvents,
    push: PushGraph,
    notificationsStates: NotificationsStates,
    appRatingNotificationHandler: AppRatingNotificationHandler,
    inboxNotificationHandler: InboxNotificationHandler,
    apiClient: ApiClient,
    userStorage: KeyValueStorage,
    jobDispatcher: JobDispatcher,
    deferredFactory: DeferredFactory,
    tweakRepository: TweakRepository,
    inForeground: InForeground,
    renewSession: RenewSession,
    getUsersData: GetUsersData,
    inAppMessagesRepository: InAppMessagesRepository,
    maintenanceBL: MaintenanceBL,
    /** The account's settings, the app's one repository of them. */
    private val userSettingsRepository: UserSettingsRepository,
) {
    /**
     * One repository over the account's storage, given to both the username-updated and the
     * settings-changed business logic so they record their events in the same place.
     */
    private val appEventsRepository = AppEventsRepository(AppEventsStorage(userStorage))
    /**
     * Built once and shared: the dispatcher uses it for operator comms, and the in-app push
     * handler reaches the same instance through ProcessNotificationAdapter.
     */
    private val processMvnoNotification = push.processMvnoNotification(inboxNotificationHandler, notificationsStates)

    /**
     * Public so other parts of the app read the same storage that
     * SetConsentsGatheringIsRequiredByAppEvent writes through when an event asks for consents.
     */
    val consentsGatheringRepository = ConsentsGatheringRepository(ConsentsGatheringStorage(userStorage))

    /** The user settings' change events: the app's one, which the profile listens to. */
    val userSettingsChangedEventBusinessLogic = UserSettingsChangedEventBusinessLogic(userSettingsRepository, appEventsRepository, TimeProvider(),
        jobDispatcher)

    /**
     * The dispatcher's arguments are positional, so their order must match its constructor. The
     * highway and push use cases supply the events, and the remaining arguments are the handlers
     * and use cases those events reach. The in-app push handler tracks opens through the push
     * graph's trackMvnoCommOpened.
     */
    val dispatcher = AppEventsDispatcher(
        GetAppEventsFromHighway(appEvents), GetAppEventsFromPush(push.fcmPushHandler), processMvnoNotification,
        appRatingNotificationHandler, inboxNotificationHandler,
        NotifyUsernameUpdatedEvent(UsernameUpdatedEventBusinessLogic(appEventsRepository, TimeProvider(), jobDispatcher,
            IsAppInForegroundAdapter_Factory.newInstance(inForeground), RefreshProfileDataAdapter_Factory.newInstance(getUsersData))),
        NotifyUserSettingsChangedEvent(userSettingsChangedEventBusinessLogic),
        renewSession, getUsersData,
        PushInAppMessageHandler(context, InAppMessagesExternalAdapterModule().provideInForegroundAdapter(inForeground),
            StoreInAppPushMessage(inAppMessagesRepository), InAppMessagesIntentFactory(), InAppMessageIdFactory(),
            ProcessNotificationAdapter(processMvnoNotification), PushInAppUrlBuilder(),
            TrackPushInAppMessageOpenedAdapter(push.trackMvnoCommOpened)),
        PushInAppMessagesMapper(InAppMessagesUrlValidator(context)),
        ForceRefreshMaintenanceInfo(maintenanceBL),
        SetConsentsGatheringIsRequiredByAppEvent(consentsGatheringRepository))
}
