package com.elrefen.messenger.mvno.usecase.ioc;

import dagger.internal.Factory;

import com.elrefen.inbox.feed.ui.listener.InboxNotificationHandler;
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount;
import com.elrefen.messenger.mvno.usecase.TrackMvnoCommReceived;

import javax.inject.Provider;

/**
 * Builds ProcessMvnoNotification through its constructor, with no module involved. A constructor
 * never returns null, so no null check is needed.
 */
public final class ProcessMvnoNotification_Factory implements Factory<ProcessMvnoNotification> {
    public final Provider<InboxNotificationHandler> inboxNotificationHandlerProvider;
    public final Provider<HasLoggedAccount> loggedAccountProvider;
    public final Provider<ShowMvnoNotification> showMvnoNotificationProvider;
    public final Provider<TrackMvnoCommReceived> trackMvnoCommReceivedProvider;

    public ProcessMvnoNotification_Factory(Provider<ShowMvnoNotification> provider, Provider<InboxNotificationHandler> provider2, Provider<HasLoggedAccount> provider3, Provider<TrackMvnoCommReceived> provider4) {
        this.showMvnoNotificationProvider = provider;
        this.inboxNotificationHandlerProvider = provider2;
        this.loggedAccountProvider = provider3;
        this.trackMvnoCommReceivedProvider = provider4;
    }

    @Override
    public ProcessMvnoNotification get() {
        // Each call resolves all four providers and creates a new ProcessMvnoNotification.
        // Arguments follow the constructor's order, not the field order.
        return newInstance(this.showMvnoNotificationProvider.get(), this.inboxNotificationHandlerProvider.get(), this.loggedAccountProvider.get(), this.trackMvnoCommReceivedProvider.get());
    }

    public static ProcessMvnoNotification_Factory create(Provider<ShowMvnoNotification> provider, Provider<InboxNotificationHandler> provider2, Provider<HasLoggedAccount> provider3, Provider<TrackMvnoCommReceived> provider4) {
        return new ProcessMvnoNotification_Factory(provider, provider2, provider3, provider4);
    }

    /**
     * Callers that already hold the four dependencies can create an instance without going through
     * providers.
     */
    public static ProcessMvnoNotification newInstance(ShowMvnoNotification showMvnoNotification, InboxNotificationHandler inboxNotificationHandler, HasLoggedAccount hasLoggedAccount, TrackMvnoCommReceived trackMvnoCommReceived) {
        return new ProcessMvnoNotification(showMvnoNotification, inboxNotificationHandler, hasLoggedAccount, trackMvnoCommReceived);
    }
}
