/*
 * Holds the Dagger providers for the operator comms' notifications. NotifyMvnoNotification posts
 * through ShowNotification and records each notification in MvnoCommRepository. The presenter
 * builds notifications from the intent factory, image loader and builder provider, and uses the
 * notify and cancel use cases. ShowMvnoNotification combines that presenter with the received and
 * blocked trackers and the framework wrapper.
 */
package com.elrefen.messenger.mvno.usecase.ioc

import android.content.Context
import com.elrefen.common.imageloader.ImageLoader
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.deferred.DeferredFactory
import com.elrefen.messenger.mvno.domain.repository.ioc.MvnoCommRepository
import com.elrefen.messenger.mvno.ui.MvnoCommIntentFactory
import com.elrefen.messenger.mvno.ui.MvnoCommPresenter
import com.elrefen.messenger.mvno.usecase.CancelMvnoNotification
import com.elrefen.messenger.mvno.usecase.NotifyMvnoNotification
import com.elrefen.messenger.mvno.usecase.TrackMvnoCommBlocked
import com.elrefen.messenger.mvno.usecase.TrackMvnoCommReceived
import com.elrefen.messenger.notifications.domain.NotificationBuilderProvider
import com.elrefen.messenger.notifications.domain.NotificationFrameworkWrapper
import com.elrefen.messenger.notifications.domain.ShowNotification
import com.elrefen.ui.utils.markdown.markwon.MarkwonForNotificationsProvider
import dagger.Module
import dagger.Provides

/** The operator comms' notifications, as the app graph provides them. */
@Module
internal class MvnoModule {
    /**
     * The Markwon instance is resolved with the context here, so the presenter gets it ready-made
     * instead of its provider. None of these bindings is scoped, so each injection builds a new
     * instance.
     */
    @Provides
    fun provideMvnoCommPresenter(
        context: Context,
        mvnoCommIntentFactory: MvnoCommIntentFactory,
        imageLoader: ImageLoader,
        notificationBuilderProvider: NotificationBuilderProvider,
        jobDispatcher: JobDispatcher,
        deferredFactory: DeferredFactory,
        notifyMvnoNotification: NotifyMvnoNotification,
        cancelMvnoNotification: CancelMvnoNotification,
        markwonForNotificationsProvider: MarkwonForNotificationsProvider
    ) = MvnoCommPresenter(context, mvnoCommIntentFactory, imageLoader, notificationBuilderProvider, jobDispatcher,
        deferredFactory, notifyMvnoNotification, cancelMvnoNotification, markwonForNotificationsProvider.get(context))

    /**
     * The presenter above receives this instance, which posts each notification and lists it as
     * active for later cancelling.
     */
    @Provides
    fun provideNotifyMvnoNotification(mvnoCommRepository: MvnoCommRepository, showNotification: ShowNotification) =
        NotifyMvnoNotification(mvnoCommRepository, showNotification)

    /**
     * The presenter comes from the provider above, so each ShowMvnoNotification built here also
     * builds a new presenter.
     */
    @Provides
    fun provideShowMvnoNotifcation(
        mvnoCommPresenter: MvnoCommPresenter,
        deferredFactory: DeferredFactory,
        trackMvnoCommReceived: TrackMvnoCommReceived,
        trackMvnoCommBlocked: TrackMvnoCommBlocked,
        notificationFrameworkWrapper: NotificationFrameworkWrapper
    ) = ShowMvnoNotification(mvnoCommPresenter, deferredFactory, trackMvnoCommReceived, trackMvnoCommBlocked, notificationFrameworkWrapper)
}
