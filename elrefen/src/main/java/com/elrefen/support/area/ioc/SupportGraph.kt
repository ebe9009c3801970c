/*
 * Builds the support screens' objects by hand, passing values through the Dagger-generated module
 * factories and MembersInjector setters; each inject call creates fresh presenters, adapters and
 * decorations for its one target. The only state held is the LivePerson repository, its enabled
 * check and the single LivePerson chat, all made once with the graph and shared by the LivePerson
 * screen and the support tab's conversation opener. Each activity injection runs injectBase first
 * and then sets its own members. Link handling is made per screen by calling processDeepLink with
 * that screen's activity.
 */
package com.elrefen.support.area.ioc

import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.commons.coroutines.ActivityLifecycleCoroutineScopeImpl
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.commons.ui.OrientationLocker
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.core.util.ResourceProvider
import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.liveperson.LivePerson
import com.elrefen.liveperson.adapter.GetPushToken
import com.elrefen.liveperson.data.LivePersonRepository
import com.elrefen.liveperson.data.LivePersonStorage
import com.elrefen.liveperson.data.api.LivePersonApiClient
import com.elrefen.liveperson.domain.IsLivePersonEnabled
import com.elrefen.liveperson.sdk.DisabledLivePersonSdk
import com.elrefen.messenger.conversations.liveperson.ui.presenter.LivePersonPresenter
import com.elrefen.messenger.conversations.liveperson.ui.view.LivePersonActivity
import com.elrefen.messenger.conversations.liveperson.ui.view.LivePersonActivity_MembersInjector
import com.elrefen.messenger.ui.activity.helper.SoftKeyboardDetector
import com.elrefen.storage.tweaks.domain.TweakRepository
import com.elrefen.assistant.data.repository.AssistantRepository
import com.elrefen.assistant.domain.usecase.assistant.GetAssistantSupportTopic
import com.elrefen.assistant.domain.usecase.assistant.StopAssistant
import com.elrefen.core.adapter.markdown.MarkdownUriResolverAdapter
import com.elrefen.messenger.core.services.ConnectionMonitor
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback
import com.elrefen.core.adapter.support.AccountChangesAdapter
import com.elrefen.core.adapter.support.GetSupportTopicAdapter
import com.elrefen.core.adapter.support.OpenSupportConversationAdapter
import com.elrefen.core.adapter.support.ProcessDeepLinkAdapter
import com.elrefen.core.adapter.support.SendFAQRequestAdapter
import com.elrefen.core.adapter.support.SendOOTsRequestAdapter
import com.elrefen.core.adapter.support.StartAssistantAdapter
import com.elrefen.core.adapter.support.iocmodules.*
import com.elrefen.support.area.ui.presenter.SupportTopicPresenter
import com.elrefen.support.area.ui.view.SupportTopicActivity
import com.elrefen.support.area.ui.view.SupportTopicActivity_MembersInjector
import com.elrefen.support.area.ui.view.markdown.SupportTopicMarkDownRenderer
import com.elrefen.ui.utils.markdown.markwon.MarkwonProvider
import com.elrefen.support.area.ui.actioncommand.OpenSupportSectionActionCommandFactory
import com.elrefen.support.area.ui.view.SupportSubtopicsActivity
import com.elrefen.support.area.ui.view.SupportSubtopicsActivity_MembersInjector
import com.elrefen.support.area.ui.view.decorations.SupportAreaTopicDividerItemDecoration
import com.lordalin.platform.commons.coroutine.CancellableScope
import kotlinx.coroutines.Dispatchers
import com.elrefen.commons.ui.adapter.ScreenTransitionController
import com.elrefen.commons.util.RelativeDateUtils
import com.elrefen.deferred.DeferredFactory
import com.elrefen.messenger.support.chat.ui.actioncommand.OpenSupportConversationActionCommand
import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.statistics.analytics.SupportAreaAnalyticsTracker
import com.elrefen.statistics.analytics.SupportConversationAnalyticsTracker
import com.elrefen.support.area.data.SupportAreaRepository
import com.elrefen.support.area.domain.GetSupportArea
import com.elrefen.support.area.domain.GetSupportTopics
import com.elrefen.support.area.domain.RefreshSupportArea
import com.elrefen.support.area.domain.StoreAppointmentDateFormatter
import com.elrefen.support.area.domain.TicketDateFormatter
import com.elrefen.support.area.ui.ShouldBeEmphasized
import com.elrefen.support.area.ui.presenter.SupportAreaPresenter
import com.elrefen.support.area.ui.view.SupportAreaFragment
import com.elrefen.support.area.ui.view.decorations.SupportAreaFullDividerItemDecoration
import com.elrefen.support.area.ui.view.decorations.SupportAreaPartialDividerItemDecoration
import com.elrefen.support.area.ui.view.renderer.factory.SupportAreaRendererFactory
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import com.elrefen.messenger.session.currentuser.CurrentUserUpdateDispatcher

/**
 * The support screens' part of the app graph: the support chat (LivePerson, one per app, on the
 * build's chat SDK) and the support screens, each built as SupportAreaModule and SupportDeepLinkingModule bind them.
 */
class SupportGraph(
    private val context: Context,
    userKeyValueStorage: KeyValueStorage,
    tweakRepository: TweakRepository,
    apiClient: ApiClient,
    applicationScope: CancellableScope,
    getPushToken: dagger.Lazy<GetPushToken>,
    /** How a support link opens: as one of the app's deep links, else in its web view. */
    private val processDeepLink: (Activity) -> ProcessDeepLinkWithWebViewFallback,
    private val injectBase: (BaseActivity, Activity) -> Unit,
) {

    /**
     * Created eagerly when the graph is built; LivePersonStorage wraps the user key-value storage
     * passed in, so what it persists goes there.
     */
    val livePersonRepository = LivePersonRepository(LivePersonStorage(userKeyValueStorage), tweakRepository, LivePersonApiClient(apiClient))
    /**
     * The one enabled check shared by livePerson and by the support tab's
     * OpenSupportConversationActionCommand, so both read the same repository.
     */
    val isLivePersonEnabled = IsLivePersonEnabled(livePersonRepository)

    /**
     * The chat of this build's disabled SDK. LivePerson keeps its ShowLivePersonNotification and never
     * calls it (the chat's pushes post no notification of the app's own), so there is none for the chat to clear.
     */
    val livePerson = LivePerson(DisabledLivePersonSdk(), isLivePersonEnabled, getPushToken,
        { throw UnsupportedOperationException("ShowLivePersonNotification: LivePerson never calls it") }, {},
        applicationScope)

    /**
     * Each inject on the returned injector builds a new action factory and divider for its own
     * target.
     */
    fun getSupportSubtopicsActivityInjectionActivityComponent(module: ActivityModule) = injector<SupportSubtopicsActivity> { target ->
        injectBase(target, module.activity)
        // The factory gets the target itself as its Context, so subtopic lists it opens start from
        // this screen, and its links go through a processor made for the same activity.
        SupportSubtopicsActivity_MembersInjector.injectOpenSupportSectionActionCommandFactory(target,
            OpenSupportSectionActionCommandFactory(target, SupportDeepLinkingModule_ProvideProcessDeepLinkFactory.provideProcessDeepLink(
                SupportDeepLinkingModule(), ProcessDeepLinkAdapter(processDeepLink(target)))))
        SupportSubtopicsActivity_MembersInjector.injectSupportAreaTopicDividerItemDecoration(target, SupportAreaTopicDividerItemDecoration(target))
    }

    /** The support topic's screen: the topic is asked of the assistant's conversation [assistant]; its links open as the app's links. */
    fun getSupportTopicActivityInjectionActivityComponent(module: ActivityModule, assistant: AssistantRepository, connectionMonitor: ConnectionMonitor) =
        injector<SupportTopicActivity> { target ->
            injectBase(target, module.activity)
            // A fresh module instance per injection, used here only as the receiver the generated
            // provide functions hand each adapter to.
            val topics = SupportTopicModule()
            // All four use cases work on the same assistant repository passed in, and
            // GetAssistantSupportTopic also gets a StopAssistant on it; the connection monitor is
            // the caller's, not the graph's.
            SupportTopicActivity_MembersInjector.injectPresenter(target, SupportTopicPresenter(connectionMonitor,
                SupportTopicModule_ProvideGetSupportTopicFactory.provideGetSupportTopic(topics,
                    GetSupportTopicAdapter(GetAssistantSupportTopic(assistant, StopAssistant(assistant)))),
                SupportTopicModule_ProvideSendOOTsRequestFactory.provideSendOOTsRequest(topics, SendOOTsRequestAdapter(assistant)),
                SupportTopicModule_ProvideSetUpAssistantForSupportTopicAdapterFactory.provideSetUpAssistantForSupportTopicAdapter(topics,
                    StartAssistantAdapter(assistant)),
                SupportTopicModule_ProvideSendFAQRequestFactory.provideSendFAQRequest(topics, SendFAQRequestAdapter(assistant))))
            // One resolver serves both the renderer and the Markwon provider, so both resolve
            // links through the same processor made for this activity.
            val resolver = MarkdownUriResolverAdapter(processDeepLink(target))
            SupportTopicActivity_MembersInjector.injectMarkdownRenderer(target,
                SupportTopicMarkDownRenderer(resolver, MarkwonProvider(resolver, ResourceProvider(target)), target))
        }

    /**
     * Written as an object rather than through injector because the screen asks for its own
     * LivePersonActivityComponent type.
     */
    fun getLivePersonActivityComponent(module: AppActivityModule) = object : LivePersonActivity.LivePersonActivityComponent {
        override fun inject(target: LivePersonActivity) {
            injectBase(target, module.activity)
            // The presenter drives the graph's single livePerson, running its coroutines on the
            // main dispatcher in a scope built on this activity.
            LivePersonActivity_MembersInjector.injectLivePersonPresenter(target,
                LivePersonPresenter(livePerson, ActivityLifecycleCoroutineScopeImpl(target), Dispatchers.Main))
            // The keyboard detector reads the default shared preferences and resources of the
            // graph's context, not of the activity being injected.
            LivePersonActivity_MembersInjector.injectKeyboardDetector(target,
                SoftKeyboardDetector(PreferenceManager.getDefaultSharedPreferences(context), ResourceProvider(context)))
            LivePersonActivity_MembersInjector.injectOrientationLocker(target, OrientationLocker())
        }
    }

    /**
     * The support tab's page: the app's support area [repository], its topics searched on the backend; its
     * links open as the app's links, its chat is the app's one.
     */
    fun supportAreaFragmentComponent(repository: SupportAreaRepository, deferredFactory: DeferredFactory, analyticsTracker: AnalyticsTracker,
                                     screenTransitionController: ScreenTransitionController, currentUser: CurrentUserUpdateDispatcher) =
        object : SupportAreaFragment.SupportAreaFragmentComponent {
            // Sets the fragment's fields directly; the presenter's collaborators are built anew on
            // each call, while the repository, tracker, transition controller and current-user
            // dispatcher come from the caller.
            override fun inject(target: SupportAreaFragment) {
                // requireActivity throws IllegalStateException when the fragment has no activity,
                // so this must run once the fragment is attached.
                val activity = target.requireActivity()
                // One resource provider for the two date formatters, the renderer factory and the
                // partial divider.
                val resources = ResourceProvider(activity)
                val module = SupportAreaModule()
                target.screenTransitionController = screenTransitionController
                // GetSupportArea, GetSupportTopics and RefreshSupportArea all get the one
                // repository passed in; each date formatter gets its own RelativeDateUtils, and
                // the conversation opener uses the same livePerson and enabled check as the
                // LivePerson screen.
                target.supportAreaPresenter = SupportAreaPresenter(
                    GetSupportArea(repository, StoreAppointmentDateFormatter(resources, RelativeDateUtils()), TicketDateFormatter(resources, RelativeDateUtils())),
                    OpenSupportSectionActionCommandFactory(activity, SupportDeepLinkingModule_ProvideProcessDeepLinkFactory.provideProcessDeepLink(
                        SupportDeepLinkingModule(), ProcessDeepLinkAdapter(processDeepLink(activity)))),
                    GetSupportTopics(repository, deferredFactory),
                    SupportAreaAnalyticsTracker(analyticsTracker),
                    SupportAreaModule_ProvideOpenSupportConversationFactory.provideOpenSupportConversation(module,
                        OpenSupportConversationAdapter(OpenSupportConversationActionCommand(activity, isLivePersonEnabled, livePerson))),
                    ShouldBeEmphasized(),
                    SupportConversationAnalyticsTracker(analyticsTracker),
                    SupportAreaModule_ProvideAccountChangesFactory.provideAccountChanges(module, AccountChangesAdapter(currentUser)),
                    RefreshSupportArea(repository))
                target.feedbackProvider = FeedbackProvider(activity)
                // The renderer factory gets the activity as its context; it hands itself to
                // section renderers, so nested modules render with the same context and resources.
                target.supportAreaRendererFactory = SupportAreaRendererFactory(activity, resources)
                target.supportAreaPartialDividerItemDecoration = SupportAreaPartialDividerItemDecoration(activity, resources)
                // The full-width divider needs no resources: its offsets are zero and only
                // position 0 gets a line.
                target.supportAreaFullDividerItemDecoration = SupportAreaFullDividerItemDecoration(activity)
            }
        }

    /**
     * Turns a lambda into an Injector, so each inject(target) just runs the block on that target.
     */
    private fun <T> injector(block: (T) -> Unit): Injector<T> = object : Injector<T> {
        override fun inject(target: T) = block(target)
    }
}
