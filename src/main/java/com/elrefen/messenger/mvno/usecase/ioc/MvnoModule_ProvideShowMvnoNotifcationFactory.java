package com.elrefen.messenger.mvno.usecase.ioc;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.mvno.ui.MvnoCommPresenter;
import com.elrefen.messenger.mvno.usecase.TrackMvnoCommBlocked;
import com.elrefen.messenger.mvno.usecase.TrackMvnoCommReceived;
import com.elrefen.messenger.notifications.domain.NotificationFrameworkWrapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ShowMvnoNotification from MvnoModule, combining the presenter, deferred factory, both
 * trackers and the notification framework wrapper.
 */
public final class MvnoModule_ProvideShowMvnoNotifcationFactory implements Factory<ShowMvnoNotification> {
    public final Provider<DeferredFactory> deferredFactoryProvider;
    public final MvnoModule module;
    public final Provider<NotificationFrameworkWrapper> notificationWrapperProvider;
    public final Provider<MvnoCommPresenter> presenterProvider;
    public final Provider<TrackMvnoCommBlocked> trackBlockedProvider;
    public final Provider<TrackMvnoCommReceived> trackReceivedProvider;

    /**
     * The parameter order is presenter, deferred factory, received tracker, blocked tracker,
     * framework wrapper. It matches the module method, not the alphabetical field order.
     */
    public MvnoModule_ProvideShowMvnoNotifcationFactory(MvnoModule mvnoModule, Provider<MvnoCommPresenter> provider, Provider<DeferredFactory> provider2, Provider<TrackMvnoCommReceived> provider3, Provider<TrackMvnoCommBlocked> provider4, Provider<NotificationFrameworkWrapper> provider5) {
        this.module = mvnoModule;
        this.presenterProvider = provider;
        this.deferredFactoryProvider = provider2;
        this.trackReceivedProvider = provider3;
        this.trackBlockedProvider = provider4;
        this.notificationWrapperProvider = provider5;
    }

    @Override
    public ShowMvnoNotification get() {
        // The presenter provider is resolved on each call. Unless that binding is shared
        // elsewhere, each ShowMvnoNotification can receive its own presenter.
        return provideShowMvnoNotifcation(this.module, this.presenterProvider.get(), this.deferredFactoryProvider.get(), this.trackReceivedProvider.get(), this.trackBlockedProvider.get(), this.notificationWrapperProvider.get());
    }

    public static MvnoModule_ProvideShowMvnoNotifcationFactory create(MvnoModule mvnoModule, Provider<MvnoCommPresenter> provider, Provider<DeferredFactory> provider2, Provider<TrackMvnoCommReceived> provider3, Provider<TrackMvnoCommBlocked> provider4, Provider<NotificationFrameworkWrapper> provider5) {
        return new MvnoModule_ProvideShowMvnoNotifcationFactory(mvnoModule, provider, provider2, provider3, provider4, provider5);
    }

    public static ShowMvnoNotification provideShowMvnoNotifcation(MvnoModule mvnoModule, MvnoCommPresenter mvnoCommPresenter, DeferredFactory deferredFactory, TrackMvnoCommReceived trackMvnoCommReceived, TrackMvnoCommBlocked trackMvnoCommBlocked, NotificationFrameworkWrapper notificationFrameworkWrapper) {
        // The module's result is checked for null. A null throws a NullPointerException rather
        // than reaching callers.
        return Preconditions.checkNotNullFromProvides(mvnoModule.provideShowMvnoNotifcation(mvnoCommPresenter, deferredFactory, trackMvnoCommReceived, trackMvnoCommBlocked, notificationFrameworkWrapper));
    }
}
