package com.elrefen.messenger.mvno.usecase.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.mvno.domain.repository.ioc.MvnoCommRepository;
import com.elrefen.messenger.mvno.usecase.NotifyMvnoNotification;
import com.elrefen.messenger.notifications.domain.ShowNotification;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies NotifyMvnoNotification from MvnoModule, built from the comm repository and
 * ShowNotification.
 */
public final class MvnoModule_ProvideNotifyMvnoNotificationFactory implements Factory<NotifyMvnoNotification> {
    public final Provider<MvnoCommRepository> commRepositoryProvider;
    public final MvnoModule module;
    public final Provider<ShowNotification> showNotificationProvider;

    public MvnoModule_ProvideNotifyMvnoNotificationFactory(MvnoModule mvnoModule, Provider<MvnoCommRepository> provider, Provider<ShowNotification> provider2) {
        this.module = mvnoModule;
        this.commRepositoryProvider = provider;
        this.showNotificationProvider = provider2;
    }

    @Override
    public NotifyMvnoNotification get() {
        // Both providers are queried on each call, and no result is kept between calls.
        return provideNotifyMvnoNotification(this.module, this.commRepositoryProvider.get(), this.showNotificationProvider.get());
    }

    public static MvnoModule_ProvideNotifyMvnoNotificationFactory create(MvnoModule mvnoModule, Provider<MvnoCommRepository> provider, Provider<ShowNotification> provider2) {
        return new MvnoModule_ProvideNotifyMvnoNotificationFactory(mvnoModule, provider, provider2);
    }

    public static NotifyMvnoNotification provideNotifyMvnoNotification(MvnoModule mvnoModule, MvnoCommRepository mvnoCommRepository, ShowNotification showNotification) {
        // A null returned by the module throws a NullPointerException here instead of being
        // injected.
        return Preconditions.checkNotNullFromProvides(mvnoModule.provideNotifyMvnoNotification(mvnoCommRepository, showNotification));
    }
}
