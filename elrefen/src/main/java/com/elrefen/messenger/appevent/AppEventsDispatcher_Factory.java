/*
 * Builds AppEventsDispatcher instances from thirteen providers: the two app-event source use
 * cases, the notification and event handlers, session renewal, user data, in-app message handling
 * and mapping, maintenance refresh and consent gathering. The constructor and create only store
 * the providers, and nothing is resolved until get. get calls each provider once, in declaration
 * order, and passes the results to newInstance. newInstance is the single place that calls the
 * dispatcher's constructor, so a dispatcher can also be built from ready objects without
 * providers. Argument order is the same in the constructor, create, get and newInstance, and must
 * stay aligned with AppEventsDispatcher's constructor.
 */
package com.elrefen.messenger.appevent;

import dagger.internal.Factory;

import com.elrefen.apprating.domain.AppRatingNotificationHandler;
import com.elrefen.consentsgathering.domain.SetConsentsGatheringIsRequiredByAppEvent;
import com.elrefen.inappmessages.push.PushInAppMessageHandler;
import com.elrefen.inbox.feed.ui.listener.InboxNotificationHandler;
import com.elrefen.maintenance.domain.ForceRefreshMaintenanceInfo;
import com.elrefen.messenger.appevent.usecase.GetAppEventsFromHighway;
import com.elrefen.messenger.appevent.usecase.GetAppEventsFromPush;
import com.elrefen.messenger.inappmessages.push.PushInAppMessagesMapper;
import com.elrefen.messenger.login.interactor.RenewSession;
import com.elrefen.messenger.mvno.usecase.ioc.ProcessMvnoNotification;
import com.elrefen.messenger.users.interactor.GetUsersData;
import com.elrefen.usersettings.appevent.domain.usernameupdated.NotifyUsernameUpdatedEvent;
import com.elrefen.usersettings.appevent.domain.usersettingschanged.NotifyUserSettingsChangedEvent;

import javax.inject.Provider;

public final class AppEventsDispatcher_Factory implements Factory<AppEventsDispatcher> {

  /**
   * Provider fields are final and set once in the constructor, so a factory resolves the same
   * thirteen providers for its whole life.
   */
  public final Provider<GetAppEventsFromHighway> highwayProvider;

  public final Provider<GetAppEventsFromPush> pushProvider;

  public final Provider<ProcessMvnoNotification> mvnoNotificationProvider;

  public final Provider<AppRatingNotificationHandler> appRatingNotificationHandlerProvider;

  public final Provider<InboxNotificationHandler> inboxNotificationHandlerProvider;

  public final Provider<NotifyUsernameUpdatedEvent> usernameUpdatedEventProvider;

  public final Provider<NotifyUserSettingsChangedEvent> userSettingsChangedEventProvider;

  public final Provider<RenewSession> renewSessionProvider;

  public final Provider<GetUsersData> getUsersDataProvider;

  public final Provider<PushInAppMessageHandler> pushInAppMessageHandlerProvider;

  public final Provider<PushInAppMessagesMapper> pushInAppMessagesMapperProvider;
  
  /**
   * Adding a dependency takes a new field plus a matching parameter in the constructor, create and
   * newInstance, and an argument in get. Every parameter type here is distinct, so an argument
   * placed in the wrong slot fails to compile instead of silently swapping dependencies.
   */
  public final Provider<ForceRefreshMaintenanceInfo> forceRefreshMaintenanceInfoProvider;

  public final Provider<SetConsentsGatheringIsRequiredByAppEvent> consentsGatheringProvider;

  /**
   * Only stores the providers and calls get on none of them, so building the factory creates no
   * dependencies.
   */
  public AppEventsDispatcher_Factory(
      Provider<GetAppEventsFromHighway> highwayProvider, 
      Provider<GetAppEventsFromPush> pushProvider, 
      Provider<ProcessMvnoNotification> mvnoNotificationProvider, 
      Provider<AppRatingNotificationHandler> appRatingNotificationHandlerProvider, 
      Provider<InboxNotificationHandler> inboxNotificationHandlerProvider, 
      Provider<NotifyUsernameUpdatedEvent> usernameUpdatedEventProvider, 
      Provider<NotifyUserSettingsChangedEvent> userSettingsChangedEventProvider, 
      Provider<RenewSession> renewSessionProvider, 
      Provider<GetUsersData> getUsersDataProvider, 
      Provider<PushInAppMessageHandler> pushInAppMessageHandlerProvider, 
      Provider<PushInAppMessagesMapper> pushInAppMessagesMapperProvider,
      Provider<ForceRefreshMaintenanceInfo> forceRefreshMaintenanceInfoProvider,
      Provider<SetConsentsGatheringIsRequiredByAppEvent> consentsGatheringProvider) {  
    this.highwayProvider = highwayProvider;
    this.pushProvider = pushProvider;
    this.mvnoNotificationProvider = mvnoNotificationProvider;
    this.appRatingNotificationHandlerProvider = appRatingNotificationHandlerProvider;
    this.inboxNotificationHandlerProvider = inboxNotificationHandlerProvider;
    this.usernameUpdatedEventProvider = usernameUpdatedEventProvider;
    this.userSettingsChangedEventProvider = userSettingsChangedEventProvider;
    this.renewSessionProvider = renewSessionProvider;
    this.getUsersDataProvider = getUsersDataProvider;
    this.pushInAppMessageHandlerProvider = pushInAppMessageHandlerProvider;
    this.pushInAppMessagesMapperProvider = pushInAppMessagesMapperProvider;
    this.forceRefreshMaintenanceInfoProvider = forceRefreshMaintenanceInfoProvider;
    this.consentsGatheringProvider = consentsGatheringProvider;
  }

  @Override
  public AppEventsDispatcher get() {
    // Each call resolves all thirteen providers and builds a new dispatcher. Whether the
    // dependencies themselves are shared between dispatchers depends on how each provider is
    // scoped.
    return newInstance(
        highwayProvider.get(), 
        pushProvider.get(), 
        mvnoNotificationProvider.get(), 
        appRatingNotificationHandlerProvider.get(), 
        inboxNotificationHandlerProvider.get(), 
        usernameUpdatedEventProvider.get(), 
        userSettingsChangedEventProvider.get(), 
        renewSessionProvider.get(), 
        getUsersDataProvider.get(), 
        pushInAppMessageHandlerProvider.get(), 
        pushInAppMessagesMapperProvider.get(),
        forceRefreshMaintenanceInfoProvider.get(),
        consentsGatheringProvider.get());
  }

  /**
   * Static counterpart of the constructor, matching the create methods on the other factories in
   * this document.
   */
  public static AppEventsDispatcher_Factory create(
      Provider<GetAppEventsFromHighway> highwayProvider, 
      Provider<GetAppEventsFromPush> pushProvider, 
      Provider<ProcessMvnoNotification> mvnoNotificationProvider, 
      Provider<AppRatingNotificationHandler> appRatingNotificationHandlerProvider, 
      Provider<InboxNotificationHandler> inboxNotificationHandlerProvider, 
      Provider<NotifyUsernameUpdatedEvent> usernameUpdatedEventProvider, 
      Provider<NotifyUserSettingsChangedEvent> userSettingsChangedEventProvider, 
      Provider<RenewSession> renewSessionProvider, 
      Provider<GetUsersData> getUsersDataProvider, 
      Provider<PushInAppMessageHandler> pushInAppMessageHandlerProvider, 
      Provider<PushInAppMessagesMapper> pushInAppMessagesMapperProvider,
      Provider<ForceRefreshMaintenanceInfo> forceRefreshMaintenanceInfoProvider,
      Provider<SetConsentsGatheringIsRequiredByAppEvent> consentsGatheringProvider) {  
    // Returns a new factory on every call. AppEventsTypeAdapterRegister_Factory.create instead
    // reuses one instance, because that factory holds no state.
    return new AppEventsDispatcher_Factory(
        highwayProvider, 
        pushProvider, 
        mvnoNotificationProvider, 
        appRatingNotificationHandlerProvider, 
        inboxNotificationHandlerProvider, 
        usernameUpdatedEventProvider, 
        userSettingsChangedEventProvider, 
        renewSessionProvider, 
        getUsersDataProvider, 
        pushInAppMessageHandlerProvider, 
        pushInAppMessagesMapperProvider,
        forceRefreshMaintenanceInfoProvider,
        consentsGatheringProvider);
  }

  /**
   * Takes already resolved dependencies and passes them unchanged, in the same order, to the
   * AppEventsDispatcher constructor. No null checks are made here, so a null argument reaches the
   * dispatcher as it is.
   */
  public static AppEventsDispatcher newInstance(
      GetAppEventsFromHighway highway, 
      GetAppEventsFromPush push, 
      ProcessMvnoNotification mvnoNotification, 
      AppRatingNotificationHandler appRatingNotificationHandler, 
      InboxNotificationHandler inboxNotificationHandler, 
      NotifyUsernameUpdatedEvent usernameUpdatedEvent, 
      NotifyUserSettingsChangedEvent userSettingsChangedEvent, 
      RenewSession renewSession, 
      GetUsersData usersData, 
      PushInAppMessageHandler pushInAppMessageHandler, 
      PushInAppMessagesMapper pushInAppMessagesMapper,
      ForceRefreshMaintenanceInfo forceRefreshMaintenanceInfo,
      SetConsentsGatheringIsRequiredByAppEvent consentsGathering) {  
    return new AppEventsDispatcher(
        highway, 
        push, 
        mvnoNotification, 
        appRatingNotificationHandler, 
        inboxNotificationHandler, 
        usernameUpdatedEvent, 
        userSettingsChangedEvent, 
        renewSession, 
        usersData, 
        pushInAppMessageHandler, 
        pushInAppMessagesMapper,
        forceRefreshMaintenanceInfo,
        consentsGathering);
  }
}
