package com.elrefen.messenger.mvno.usecase.ioc;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.common.imageloader.ImageLoader;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.mvno.ui.MvnoCommIntentFactory;
import com.elrefen.messenger.mvno.ui.MvnoCommPresenter;
import com.elrefen.messenger.mvno.usecase.CancelMvnoNotification;
import com.elrefen.messenger.mvno.usecase.NotifyMvnoNotification;
import com.elrefen.messenger.notifications.domain.NotificationBuilderProvider;
import com.elrefen.ui.utils.markdown.markwon.MarkwonForNotificationsProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a MvnoCommPresenter by handing ten resolved dependencies to
 * MvnoModule.provideMvnoCommPresenter. It keeps nothing but the module and the providers, so it
 * caches no presenter.
 */
public final class MvnoModule_ProvideMvnoCommPresenterFactory implements Factory<MvnoCommPresenter> {
    public final Provider<CancelMvnoNotification> cancelNotificationProvider;
    public final Provider<Context> contextProvider;
    public final Provider<DeferredFactory> deferredFactoryProvider;
    public final Provider<ImageLoader> imageLoaderProvider;
    public final Provider<MvnoCommIntentFactory> intentFactoryProvider;
    public final Provider<JobDispatcher> jobDispatcherProvider;
    public final Provider<MarkwonForNotificationsProvider> markwonProvider;
    public final MvnoModule module;
    public final Provider<NotificationBuilderProvider> notificationBuilderProvider;
    public final Provider<NotifyMvnoNotification> notifyNotificationProvider;

    /**
     * The fields are listed alphabetically, but the parameters arrive in the order the module
     * method expects: Context, intent factory, image loader, builder provider, dispatcher,
     * deferred factory, notify, cancel, Markwon.
     */
    public MvnoModule_ProvideMvnoCommPresenterFactory(MvnoModule mvnoModule, Provider<Context> provider, Provider<MvnoCommIntentFactory> provider2, Provider<ImageLoader> provider3, Provider<NotificationBuilderProvider> provider4, Provider<JobDispatcher> provider5, Provider<DeferredFactory> provider6, Provider<NotifyMvnoNotification> provider7, Provider<CancelMvnoNotification> provider8, Provider<MarkwonForNotificationsProvider> provider9) {
        this.module = mvnoModule;
        this.contextProvider = provider;
        this.intentFactoryProvider = provider2;
        this.imageLoaderProvider = provider3;
        this.notificationBuilderProvider = provider4;
        this.jobDispatcherProvider = provider5;
        this.deferredFactoryProvider = provider6;
        this.notifyNotificationProvider = provider7;
        this.cancelNotificationProvider = provider8;
        this.markwonProvider = provider9;
    }

    @Override
    public MvnoCommPresenter get() {
        // Every call asks each provider again. Whether the presenter or a dependency is shared is
        // therefore decided by the providers and the module, not here.
        return provideMvnoCommPresenter(this.module, this.contextProvider.get(), this.intentFactoryProvider.get(), this.imageLoaderProvider.get(), this.notificationBuilderProvider.get(), this.jobDispatcherProvider.get(), this.deferredFactoryProvider.get(), this.notifyNotificationProvider.get(), this.cancelNotificationProvider.get(), this.markwonProvider.get());
    }

    public static MvnoModule_ProvideMvnoCommPresenterFactory create(MvnoModule mvnoModule, Provider<Context> provider, Provider<MvnoCommIntentFactory> provider2, Provider<ImageLoader> provider3, Provider<NotificationBuilderProvider> provider4, Provider<JobDispatcher> provider5, Provider<DeferredFactory> provider6, Provider<NotifyMvnoNotification> provider7, Provider<CancelMvnoNotification> provider8, Provider<MarkwonForNotificationsProvider> provider9) {
        return new MvnoModule_ProvideMvnoCommPresenterFactory(mvnoModule, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    public static MvnoCommPresenter provideMvnoCommPresenter(MvnoModule mvnoModule, Context context, MvnoCommIntentFactory mvnoCommIntentFactory, ImageLoader imageLoader, NotificationBuilderProvider notificationBuilderProvider, JobDispatcher jobDispatcher, DeferredFactory deferredFactory, NotifyMvnoNotification notifyMvnoNotification, CancelMvnoNotification cancelMvnoNotification, MarkwonForNotificationsProvider markwonForNotificationsProvider) {
        // A null from the module method becomes a NullPointerException at this point, so no
        // injection site ever receives a null presenter.
        return Preconditions.checkNotNullFromProvides(mvnoModule.provideMvnoCommPresenter(context, mvnoCommIntentFactory, imageLoader, notificationBuilderProvider, jobDispatcher, deferredFactory, notifyMvnoNotification, cancelMvnoNotification, markwonForNotificationsProvider));
    }
}
