/*
 * Wires the in-app messages objects by hand through the generated factories. One repository is
 * built at construction and shared, a Navigator is made per screen, and an injector fills the
 * message screen's members. The repository combines storage over the user's key-value store, the
 * backend client, an in-memory source, the external sources and a Glide-based image preloader.
 * Each injection builds a fresh view model and renderer factory around that same repository.
 */
package com.elrefen.inappmessages.ioc

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.common.imageloader.glide.GlideImageLoader
import com.elrefen.common.imageloader.glide.GlideMapper
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.deferred.DeferredFactory
import com.elrefen.inappmessages.InAppMessagesIntentFactory_Factory
import com.elrefen.inappmessages.Navigator
import com.elrefen.inappmessages.Navigator_Factory
import com.elrefen.inappmessages.ProcessDeepLinkWithFallbackOnWebView
import com.elrefen.inappmessages.analytics.InAppMessagesScreenAnalyticsTracker
import com.elrefen.inappmessages.domain.InAppMessagesImagePreloader_Factory
import com.elrefen.inappmessages.domain.InAppMessagesRepository
import com.elrefen.inappmessages.domain.InAppMessagesRepository_Factory
import com.elrefen.inappmessages.domain.MarkMessageAsSeen_Factory
import com.elrefen.inappmessages.domain.datasource.ExternalDataSourceHandler_Factory
import com.elrefen.inappmessages.domain.datasource.InAppMessageIdFactory_Factory
import com.elrefen.inappmessages.domain.datasource.InMemoryDataSource_Factory
import com.elrefen.inappmessages.lib.ExternalInAppMessageDataSource
import com.elrefen.inappmessages.network.InAppMessagesApiClient_Factory
import com.elrefen.inappmessages.storage.InAppMessagesStorage_Factory
import com.elrefen.inappmessages.view.InAppMessageActivity
import com.elrefen.inappmessages.view.InAppMessageActivity_MembersInjector
import com.elrefen.inappmessages.view.adapter.CardsAdapter_Factory
import com.elrefen.inappmessages.view.renderer.CarouselMessageRenderer_Factory
import com.elrefen.inappmessages.view.renderer.InAppMessageRendererFactory
import com.elrefen.inappmessages.viewmodel.CarouselMessageViewModel_Factory
import com.elrefen.inappmessages.viewmodel.InAppMessageViewModel
import com.elrefen.ioc.Injector
import com.elrefen.messenger.deeplinking.ui.DeepLinkingActivity
import com.elrefen.messenger.inappmessages.GetIntentForActionAdapter_Factory
import com.elrefen.messenger.inappmessages.InAppMessageAdapterModule
import com.elrefen.messenger.inappmessages.InAppMessageAdapterModule_ProvideGetIntentForActionFactory
import com.elrefen.messenger.inappmessages.push.BuildLandingScreenIntentAdapter_Factory
import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.statistics.analytics.InAppMessagesAnalyticsTracker

/**
 * The in-app messages as the app's graph builds them: the signed-in account's messages (one
 * repository for the app, which MainActivity's presenter, the start-up tasks and the message
 * screen share) and the message screen.
 */
class InAppMessagesGraph(
    private val context: Context,
    apiClient: ApiClient,
    /** The signed-in account's storage. */
    userStorage: KeyValueStorage,
    deferredFactory: DeferredFactory,
    jobDispatcher: JobDispatcher,
    private val analyticsTracker: AnalyticsTracker,
    /** What every screen takes from the app graph through BaseActivity. */
    private val injectBaseActivity: (BaseActivity) -> Unit,
    /** The app's own messages, each of its scheme (the start-up permissions'). */
    externalDataSources: List<ExternalInAppMessageDataSource>
) {
    /**
     * Built once per graph instance, so each injected view model and MarkMessageAsSeen gets this
     * same object. The factory's parameters are positional, so their order here must match
     * InAppMessagesRepository's constructor.
     */
    val repository: InAppMessagesRepository = InAppMessagesRepository_Factory.newInstance(
        InAppMessagesStorage_Factory.newInstance(userStorage, jobDispatcher, deferredFactory),
        InAppMessagesApiClient_Factory.newInstance(apiClient), deferredFactory, jobDispatcher,
        InMemoryDataSource_Factory.newInstance(deferredFactory),
        ExternalDataSourceHandler_Factory.newInstance(externalDataSources, deferredFactory),
        InAppMessagesImagePreloader_Factory.newInstance(GlideImageLoader(context, GlideMapper()), context),
        InAppMessageIdFactory_Factory.newInstance())

    /** The messages' navigator of a screen: a message's link opens as the app opens its links. */
    fun navigator(screen: AppCompatActivity): Navigator = Navigator_Factory.newInstance(screen,
        ProcessDeepLinkWithFallbackOnWebView { uri -> screen.startActivity(DeepLinkingActivity.getIntent(screen, uri)) },
        InAppMessagesIntentFactory_Factory.newInstance(), BuildLandingScreenIntentAdapter_Factory.newInstance(),
        InAppMessageAdapterModule_ProvideGetIntentForActionFactory.provideGetIntentForAction(InAppMessageAdapterModule(),
            GetIntentForActionAdapter_Factory.newInstance(screen)))

    /**
     * Returns a new anonymous Injector on each call; it holds no state beyond this graph's fields.
     */
    fun inAppMessageActivityInjector(): Injector<InAppMessageActivity> = object : Injector<InAppMessageActivity> {
        // target is the screen being injected, and it is also what navigator() and the cards
        // adapter are bound to.
        override fun inject(target: InAppMessageActivity) {
            // Base screen injection runs first, so what BaseActivity needs is in place before the
            // message-specific members are set.
            injectBaseActivity(target)
            // A new InAppMessageViewModel for each injected screen, which reaches the graph's
            // repository both directly and through MarkMessageAsSeen.
            InAppMessageActivity_MembersInjector.injectViewModel(target, InAppMessageViewModel(repository, MarkMessageAsSeen_Factory.newInstance(repository)))
            // The renderer factory is a lambda, so a CarouselMessageRenderer and its view model
            // are built each time the factory is called, not at injection.
            InAppMessageActivity_MembersInjector.injectInAppMessageRendererFactory(target, InAppMessageRendererFactory {
                // Each renderer gets a Navigator bound to the target screen, two analytics
                // trackers over the same AnalyticsTracker, and a CardsAdapter whose Glide loader
                // uses the screen as its context rather than the graph's context.
                CarouselMessageRenderer_Factory.newInstance(
                    CarouselMessageViewModel_Factory.newInstance(navigator(target), InAppMessagesAnalyticsTracker(analyticsTracker),
                        InAppMessagesScreenAnalyticsTracker(analyticsTracker)),
                    CardsAdapter_Factory.newInstance(target, GlideImageLoader(target, GlideMapper())))
            })
        }
    }
}
