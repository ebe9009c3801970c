/*
 * Wires the assistant by calling factories and members injectors directly. The parts that live as
 * long as the graph are properties built in declaration order (storage, tracker, config, card
 * mapper, the Direct Line repository and the repositories over it), and later properties read
 * earlier ones, so reordering them can hand nulls to constructors. Per-screen parts are built on
 * demand: a screen's component gives the screen and its state fragments their own presenters,
 * renderers and animators bound to that screen, while all of them share one repository and one
 * Direct Line wrapper. The Direct Line client is created lazily, on first use, from the stored
 * conversation config.
 */
package com.elrefen.messenger.assistant.ioc

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.view.WindowManager
import com.elrefen.CurrentLocale
import com.elrefen.android.SystemInformationProvider
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.assistant.config.AssistantConfigKeyValueStorage_Factory
import com.elrefen.assistant.config.AssistantConfigRepository_Factory
import com.elrefen.assistant.config.GetAssistantConfig_Factory
import com.elrefen.assistant.data.api.AssistantApiClient_Factory
import com.elrefen.assistant.data.api.ioc.AssistantDirectLineModule
import com.elrefen.assistant.data.mapper.ActivityToAssistantConversationResponseMapper_Factory
import com.elrefen.assistant.data.mapper.ActivityToAssistantDiscoverabilityResponseMapper_Factory
import com.elrefen.assistant.data.mapper.AssistantMessageToAssistantResponseMapper_Factory
import com.elrefen.assistant.data.mapper.CardActionToAssistantActionMapper_Factory
import com.elrefen.assistant.data.mapper.ChannelDataDTOMapper_Factory
import com.elrefen.assistant.data.mapper.ChannelDataIntentToAssistantIntentMapper_Factory
import com.elrefen.assistant.data.model.cards.mapper.AdaptiveCardActionsMapper
import com.elrefen.assistant.data.model.cards.mapper.AdaptiveCardColumnSetToCardColumnSet
import com.elrefen.assistant.data.model.cards.mapper.AdaptiveCardColumnToCardColumn
import com.elrefen.assistant.data.model.cards.mapper.AdaptiveCardContainerToCardContainer
import com.elrefen.assistant.data.model.cards.mapper.AdaptiveCardElementToCardComponentMapperAdapter
import com.elrefen.assistant.data.model.cards.mapper.AdaptiveCardFactElementToCardFact
import com.elrefen.assistant.data.model.cards.mapper.AdaptiveCardFactSetElementToCardFactSet
import com.elrefen.assistant.data.model.cards.mapper.AdaptiveCardImageElementToCardImage
import com.elrefen.assistant.data.model.cards.mapper.AdaptiveCardImageSetElementToCardImageSet
import com.elrefen.assistant.data.model.cards.mapper.AdaptiveCardTextElementToCardText
import com.elrefen.assistant.data.model.cards.mapper.AdaptiveCardToCardMapperAdapter
import com.elrefen.assistant.data.repository.AssistantConversationConfigRepository_Factory
import com.elrefen.assistant.data.repository.AssistantPrefetchResources_Factory
import com.elrefen.assistant.data.repository.AssistantRepository_Factory
import com.elrefen.assistant.data.repository.DirectLineRepository_Factory
import com.elrefen.assistant.data.repository.DiscoverabilityRepository_Factory
import com.elrefen.assistant.data.repository.PreSuggestionsRepository_Factory
import com.elrefen.assistant.data.repository.SendDirectLineRequest_Factory
import com.elrefen.assistant.data.storage.AssistantStorage_Factory
import com.elrefen.assistant.data.storage.DirectLineStorage_Factory
import com.elrefen.assistant.data.storage.DiscoverabilityStorage_Factory
import com.elrefen.assistant.data.storage.PreSuggestionsStorage_Factory
import com.elrefen.assistant.domain.mapper.GraphToGraphComponentMapper_Factory
import com.elrefen.assistant.domain.usecase.GetAssistantConversationConfig
import com.elrefen.assistant.domain.usecase.GetDiscoverabilityArea
import com.elrefen.assistant.domain.usecase.GetDiscoverabilitySuggestionDetails
import com.elrefen.assistant.domain.usecase.GetDiscoverabilitySuggestions
import com.elrefen.assistant.domain.usecase.GetPreSuggestions
import com.elrefen.assistant.domain.usecase.IsMicrophoneEnabled
import com.elrefen.assistant.domain.usecase.RequestConversationConfig
import com.elrefen.assistant.domain.usecase.SendRequest
import com.elrefen.assistant.domain.usecase.assistant.CancelAssistantLastRequest
import com.elrefen.assistant.domain.usecase.assistant.CreateAssistant
import com.elrefen.assistant.domain.usecase.assistant.GetAssistantLastRequest
import com.elrefen.assistant.domain.usecase.assistant.GetAssistantLastResponse
import com.elrefen.assistant.domain.usecase.assistant.GetAssistantPendingRequest
import com.elrefen.assistant.domain.usecase.assistant.GetAssistantResponses
import com.elrefen.assistant.domain.usecase.assistant.ResetAssistantLastResponse
import com.elrefen.assistant.domain.usecase.assistant.ResetPendingAssistantRequest
import com.elrefen.assistant.domain.usecase.assistant.RestoreAssistant
import com.elrefen.assistant.domain.usecase.assistant.SetAssistantPendingRequest
import com.elrefen.assistant.domain.usecase.assistant.SetAssistantPreviousState
import com.elrefen.assistant.domain.usecase.assistant.StartAssistant
import com.elrefen.assistant.domain.usecase.assistant.StopAssistant
import com.elrefen.assistant.permissions.AssistantMicrophoneHandlerProvider_Factory
import com.elrefen.assistant.ui.cards.AdaptiveCardViewerActivity
import com.elrefen.assistant.ui.cards.AdaptiveCardViewerActivity_MembersInjector
import com.elrefen.assistant.ui.cards.renderers.CardActionOpenUrlRenderer_Factory
import com.elrefen.assistant.ui.cards.renderers.CardActionRenderer
import com.elrefen.assistant.ui.cards.renderers.CardActionSubmitRenderer_Factory
import com.elrefen.assistant.ui.cards.renderers.CardColumnRenderer_Factory
import com.elrefen.assistant.ui.cards.renderers.CardColumnSetRenderer_Factory
import com.elrefen.assistant.ui.cards.renderers.CardComponentRenderer
import com.elrefen.assistant.ui.cards.renderers.CardContainerRenderer_Factory
import com.elrefen.assistant.ui.cards.renderers.CardFactRenderer_Factory
import com.elrefen.assistant.ui.cards.renderers.CardFactSetRenderer_Factory
import com.elrefen.assistant.ui.cards.renderers.CardGraphsRenderer_Factory
import com.elrefen.assistant.ui.cards.renderers.CardImageRenderer_Factory
import com.elrefen.assistant.ui.cards.renderers.CardRenderer
import com.elrefen.assistant.ui.cards.renderers.CardTextRenderer_Factory
import com.elrefen.assistant.ui.cards.renderers.SpacingRenderer_Factory
import com.elrefen.assistant.ui.intents.IntentHandler
import com.elrefen.assistant.ui.markdown.AssistantMarkDownRenderer
import com.elrefen.assistant.ui.presenter.AssistantErrorPresenter
import com.elrefen.assistant.ui.presenter.AssistantInitialStatePresenter
import com.elrefen.assistant.ui.presenter.AssistantVoicePresenter_Factory
import com.elrefen.assistant.ui.presenter.DiscoverabilityPresenter
import com.elrefen.assistant.ui.views.conversational.ConversationResponseRenderer
import com.elrefen.assistant.ui.views.conversational.ConversationalModeInitialStateFragment
import com.elrefen.assistant.ui.views.conversational.ConversationalModeListeningStateFragment
import com.elrefen.assistant.ui.views.conversational.ConversationalModeThinkingStateFragment
import com.elrefen.assistant.ui.views.conversational.RequestFormatter
import com.elrefen.assistant.ui.views.conversational.animation.ErrorStateAnimator
import com.elrefen.assistant.ui.views.conversational.animation.InitialStateAnimator
import com.elrefen.assistant.ui.views.conversational.animation.ListeningStateAnimator
import com.elrefen.assistant.ui.views.conversational.animation.ResponseStateAnimator
import com.elrefen.assistant.ui.views.conversational.animation.ThinkingStateAnimator
import com.elrefen.assistant.ui.views.conversational.animation.WritingStateAnimator
import com.elrefen.assistant.ui.views.conversational.graphs.AssistantCardGraphCardRenderer
import com.elrefen.assistant.ui.views.conversational.graphs.renderer.AllowanceAccountV2CircularGraphDataProvider_Factory
import com.elrefen.assistant.ui.views.conversational.graphs.renderer.AllowanceAccountV2CircularGraphRenderer_Factory
import com.elrefen.assistant.ui.views.conversational.graphs.renderer.AllowanceBarGraphDataProvider_Factory
import com.elrefen.assistant.ui.views.conversational.graphs.renderer.AllowanceBarGraphRenderer_Factory
import com.elrefen.assistant.ui.views.conversational.graphs.renderer.RemainingAccountV2CircularGraphDataProvider_Factory
import com.elrefen.assistant.ui.views.conversational.graphs.renderer.RemainingAccountV2CircularGraphRenderer_Factory
import com.elrefen.assistant.ui.views.conversational.graphs.renderer.RemainingBarGraphDataProvider_Factory
import com.elrefen.assistant.ui.views.conversational.graphs.renderer.RemainingBarGraphRenderer_Factory
import com.elrefen.assistant.ui.views.conversational.graphs.renderer.RemainingCircularGraphDataProvider_Factory
import com.elrefen.assistant.ui.views.conversational.graphs.renderer.RemainingCircularGraphRenderer_Factory
import com.elrefen.assistant.ui.views.conversational.graphs.renderer.UnknownBarGraphRenderer_Factory
import com.elrefen.assistant.ui.views.discoverability.animation.DiscoverabilityAnimator
import com.elrefen.assistant.utils.AssistantDateTimeUtils_Factory
import com.elrefen.common.imageloader.glide.GlideImageLoader
import com.elrefen.common.imageloader.glide.GlideMapper
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.concurrent.executor.ComputationExecutor
import com.elrefen.commons.concurrent.executor.DiskExecutor
import com.elrefen.commons.concurrent.executor.NetworkExecutor
import com.elrefen.commons.concurrent.executor.UIExecutor
import com.elrefen.commons.network.NetworkUtils
import com.elrefen.commons.promise.executor.ExecutorProviderBasedOnJobDispatcher
import com.elrefen.commons.texttospeech.TextToSpeechEngineProvider
import com.elrefen.commons.texttospeech.TextToSpeechManager
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage
import com.elrefen.core.adapter.assistant.AssistantCoreModule
import com.elrefen.core.adapter.assistant.AssistantCoreModule_ProvideProcessDeepLinkFromACardFactory
import com.elrefen.core.adapter.assistant.ProcessDeepLinkFromACardAdapter_Factory
import com.elrefen.core.adapter.markdown.MarkdownModule
import com.elrefen.core.adapter.markdown.MarkdownModule_ProvideMarkdownUriResolverFactory
import com.elrefen.core.adapter.markdown.MarkdownUriResolverAdapter
import com.elrefen.core.util.ResourceProvider
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter
import com.elrefen.directline.DirectLine
import com.elrefen.directline.api.DirectLineClient
import com.elrefen.directline.model.channeldata.request.ImageSettingsFactory_Factory
import com.elrefen.directline.model.channeldata.request.RequestChannelDataFactory_Factory
import com.elrefen.directline.model.channeldata.request.context.AppContextFactory_Factory
import com.elrefen.directline.utils.DeviceTypeProvider_Factory
import com.elrefen.ioc.Injector
import com.elrefen.json.MoshiJson
import com.elrefen.liveperson.LivePerson
import com.elrefen.liveperson.data.LivePersonRepository
import com.elrefen.liveperson.data.LivePersonStorage
import com.elrefen.liveperson.data.api.LivePersonApiClient
import com.elrefen.liveperson.domain.IsLivePersonEnabled
import com.elrefen.messenger.assistant.ui.presenter.AssistantMainPresenter
import com.elrefen.messenger.assistant.ui.view.AssistantMainActivity
import com.elrefen.messenger.assistant.ui.view.AssistantMainActivity_MembersInjector
import com.elrefen.messenger.assistant.ui.view.conversational.ConversationalModeResponseStateFragment
import com.elrefen.messenger.assistant.ui.view.conversational.ConversationalModeWritingStateFragment
import com.elrefen.messenger.assistant.ui.view.discoverability.DiscoverabilityModeFragment
import com.elrefen.messenger.assistant.ui.view.error.AssistantErrorStateFragment
import com.elrefen.messenger.core.services.ConnectionMonitor
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback
import com.elrefen.messenger.permissions.MicrophonePermissionsManager_Factory
import com.elrefen.messenger.permissions.action.StartSystemSettingsActivityAction
import com.elrefen.messenger.permissions.ioc.CompatSystemPermissionsManager
import com.elrefen.messenger.speech2text.SpeechToText_Factory
import com.elrefen.messenger.speech2text.adapters.ioc.AndroidSpeechToText_Factory
import com.elrefen.messenger.speech2text.adapters.ioc.SpeechRecognizerCreator_Factory
import com.elrefen.messenger.support.chat.ui.actioncommand.OpenSupportConversationActionCommand
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.statistics.analytics.AssistantAnalyticsTracker_Factory
import com.elrefen.statistics.analytics.SupportConversationAnalyticsTracker
import com.elrefen.statistics.businessevents.BusinessEventsTracker
import com.elrefen.storage.tweaks.domain.TweakRepository
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import com.elrefen.ui.utils.markdown.markwon.MarkwonProvider
import com.elrefen.userevents.data.UserEventRepository
import com.elrefen.userevents.data.network.ioc.UserEventsApiClientImpl
import com.elrefen.userevents.data.storage.UserEventStorage
import com.elrefen.userevents.data.tweak.GetTweakUserInactivityTime
import com.elrefen.userevents.domain.usecases.SendUserEvent
import dagger.Lazy
import shared.DeepLinkTappedListener

/**
 * The assistant as the app's graph builds it (one for the app): its conversation over Direct Line
 * with the signed-in account's conversation config, its cards, its voice input, and the
 * components of its screen, of the screen's state fragments and of the card viewer.
 */
class AssistantGraph(
    private val context: Context,
    private val apiClient: ApiClient,
    private val deferredFactory: DeferredFactory,
    private val jobDispatcher: JobDispatcher,
    private val tweakRepository: TweakRepository,
    private val connectionMonitor: ConnectionMonitor,
    private val locale: CurrentLocale,
    /** The signed-in account's preferences. */
    userPreferences: SharedPreferences,
    /** The signed-in account's storage with the app's JSON. */
    userStorage: KeyValueStorage,
    /** The app's JSON (MoshiModule's, with the assistant's and Direct Line's types). */
    val json: MoshiJson,
    private val analyticsTracker: AnalyticsTracker,
    businessEventsTracker: BusinessEventsTracker,
    /** The app's LivePerson, the support chat's. */
    private val livePerson: LivePerson,
    /** The app's links, opened from a screen: its deep links, else its web view. */
    private val processDeepLinkWithWebViewFallback: (Activity) -> ProcessDeepLinkWithWebViewFallback,
    /** What every screen takes from the app graph through BaseActivity. */
    private val injectBaseActivity: (BaseActivity) -> Unit
) {
    /**
     * The support conversation that the bot's handover opens: whether the chat is on, read from the
     * same stored flag and tweak as SupportGraph's.
     */
    private val isLivePersonEnabled = IsLivePersonEnabled(LivePersonRepository(LivePersonStorage(userStorage), tweakRepository,
        LivePersonApiClient(apiClient)))

    /**
     * The assistant's key-value storage over the account's preferences, serializing with json. The
     * config, Direct Line, assistant and discoverability storages all sit on this one instance.
     */
    private val storage = SharedPreferencesKeyValueStorage(deferredFactory, json, userPreferences, jobDispatcher)
    /**
     * One image loader for the graph, shared by resource prefetching, card images, card and
     * response rendering, and the discoverability fragment.
     */
    private val imageLoader = GlideImageLoader(context, GlideMapper())
    /**
     * One assistant tracker that feeds both the analytics and the business events trackers.
     * Discoverability, card links, responses, the presenters and the error state all report
     * through it.
     */
    private val tracker = AssistantAnalyticsTracker_Factory.newInstance(analyticsTracker, businessEventsTracker)
    /**
     * Assistant config read through the shared storage together with the current locale. The
     * request context factory, the voice presenter and the main presenter all read this same
     * instance.
     */
    private val config = GetAssistantConfig_Factory.newInstance(AssistantConfigRepository_Factory.newInstance(
        AssistantConfigKeyValueStorage_Factory.newInstance(storage, locale)))
    /**
     * Date and time helpers given to each graph data provider built in cardRenderer.
     */
    private val dateTimeUtils = AssistantDateTimeUtils_Factory.newInstance(context)

    // The cards: adaptive cards mapped to the app's cards.
    private lateinit var componentMapper: AdaptiveCardElementToCardComponentMapperAdapter
    /**
     * Must stay above cardMapper: property initializers run top to bottom, and cardMapper passes
     * this mapper directly, so a later declaration would still be null at that point.
     */
    private val actionsMapper = AdaptiveCardActionsMapper()
    /**
     * Builds a recursive mapper. Columns and containers hold further elements, so their mappers
     * get Lazy wrappers that read componentMapper only when a card is mapped, after this block has
     * assigned it. Reading it eagerly inside the constructor call would throw, because the
     * lateinit field is set only once that call returns.
     */
    private val cardMapper: AdaptiveCardToCardMapperAdapter = run {
        componentMapper = AdaptiveCardElementToCardComponentMapperAdapter(
            AdaptiveCardImageElementToCardImage(),
            AdaptiveCardImageSetElementToCardImageSet(AdaptiveCardImageElementToCardImage()),
            AdaptiveCardColumnSetToCardColumnSet(AdaptiveCardColumnToCardColumn(Lazy { componentMapper })),
            AdaptiveCardTextElementToCardText(),
            AdaptiveCardFactSetElementToCardFactSet(AdaptiveCardFactElementToCardFact()),
            AdaptiveCardContainerToCardContainer(Lazy { componentMapper }, Lazy { actionsMapper }),
            GraphToGraphComponentMapper_Factory.newInstance()
        )
        // The top-level mapper uses the same element and action mappers, so a card and the
        // containers nested in it map their elements the same way.
        AdaptiveCardToCardMapperAdapter(componentMapper, actionsMapper)
    }

    // The conversation: the backend's config, the Direct Line client and the repositories.
    private val directLineStorage = DirectLineStorage_Factory.newInstance(storage)
    /**
     * Holds the conversation config whose endpoint ConfiguredDirectLine reads. The config
     * repository and AssistantRepository are given this same instance.
     */
    private val assistantStorage = AssistantStorage_Factory.newInstance(storage)
    /**
     * One channel data mapper over directLineStorage, shared by the response mapper, the request
     * sender, the repository and the Direct Line client.
     */
    private val channelDataMapper = ChannelDataDTOMapper_Factory.newInstance(directLineStorage)
    /**
     * A single wrapper given to both the repository and the request sender, so both go through the
     * same lazily built client.
     */
    private val directLine = ConfiguredDirectLine()
    /**
     * The conversation's core. It gets activities through directLine, maps them into conversation
     * and discoverability responses, prefetches resources on executors taken from the job
     * dispatcher, and sends requests whose channel data describes the app context and the screen.
     * It needs config, cardMapper, channelDataMapper and imageLoader, which are all initialized
     * above.
     */
    private val directLineRepository = DirectLineRepository_Factory.newInstance(
        directLine,
        AssistantMessageToAssistantResponseMapper_Factory.newInstance(
            ActivityToAssistantConversationResponseMapper_Factory.newInstance(CardActionToAssistantActionMapper_Factory.newInstance(),
                ChannelDataIntentToAssistantIntentMapper_Factory.newInstance(), cardMapper, channelDataMapper),
            ActivityToAssistantDiscoverabilityResponseMapper_Factory.newInstance()
        ),
        AssistantPrefetchResources_Factory.newInstance(ExecutorProviderBasedOnJobDispatcher(UIExecutor { jobDispatcher },
            ComputationExecutor { jobDispatcher }, DiskExecutor { jobDispatcher }, NetworkExecutor { jobDispatcher }), imageLoader),
        connectionMonitor, directLineStorage, json,
        SendDirectLineRequest_Factory.newInstance(directLine, RequestChannelDataFactory_Factory.newInstance(
            AppContextFactory_Factory.newInstance(DeviceTypeProvider_Factory.newInstance(context), config, object : SystemInformationProvider {
                // The device id from the platform's secure settings. A null result becomes an
                // empty string, because the interface returns a non-null String.
                override fun getUniqueDeviceId(): String = android.provider.Settings.Secure.getString(context.contentResolver,
                    android.provider.Settings.Secure.ANDROID_ID) ?: ""
                // The JVM's http.agent property, or an empty string when it is unset.
                override fun getUserAgent(): String = System.getProperty("http.agent") ?: ""
            }),
            ImageSettingsFactory_Factory.newInstance(context.getSystemService(WindowManager::class.java), Configuration(context.resources.configuration))
        )),
        tweakRepository, channelDataMapper
    )
    /**
     * Discoverability content fetched over the Direct Line repository, kept in its own storage on
     * the shared one, reported to the tracker and timed with a TimeProvider.
     */
    private val discoverabilityRepository = DiscoverabilityRepository_Factory.newInstance(directLineRepository,
        DiscoverabilityStorage_Factory.newInstance(storage), tracker, TimeProvider())
    /**
     * The initial state's pre-suggestions, fetched over the same Direct Line repository.
     */
    private val preSuggestions = PreSuggestionsRepository_Factory.newInstance(directLineRepository, PreSuggestionsStorage_Factory.newInstance())
    /**
     * Fetches the account's conversation config through the app's API client. It is given
     * assistantStorage, the storage from which ConfiguredDirectLine later reads its endpoint.
     */
    private val conversationConfigRepository =
        AssistantConversationConfigRepository_Factory.newInstance(AssistantApiClient_Factory.newInstance(apiClient), assistantStorage)
    /** The assistant's conversation, also the support topics' (SupportTopicActivity). */
    val repository = AssistantRepository_Factory.newInstance(
        directLineRepository, connectionMonitor, assistantStorage, conversationConfigRepository, discoverabilityRepository, preSuggestions
    )
    /** The signed-in account's conversation config, fetched from the backend on each call (Aura's). */
    val getAssistantConversationConfig = GetAssistantConversationConfig {
        // Adapts the repository's result on the immediate executor, so no thread switch is added,
        // and hands a failure on as an Exception.
        conversationConfigRepository.execute().filter(PromiseScheduler.Executor.Immediate, fail = { error -> error as Exception })
    }
    /**
     * User events use a private preferences file of their own, separate from the account's
     * preferences, and read the inactivity time from a tweak.
     */
    private val sendUserEvent = SendUserEvent(UserEventRepository(UserEventsApiClientImpl(apiClient),
        UserEventStorage(context.getSharedPreferences("user_events", Context.MODE_PRIVATE)), GetTweakUserInactivityTime(tweakRepository)))

    /**
     * The Direct Line service on the host that the account's conversation config names (none: the
     * service's own); its client is built once the config is in, when the conversation starts.
     */
    private inner class ConfiguredDirectLine : DirectLine {
        // Kotlin's lazy builds the client once, synchronized by default, on the first call to any
        // member below. The endpoint is read then and kept, so a config stored later doesn't
        // change a client that has already been built.
        private val client by lazy {
            val module = AssistantDirectLineModule(assistantStorage.assistantConversationConfig?.directLineApisEndpoint)
            // The client shares the graph's json and channelDataMapper with the rest of the
            // conversation.
            module.provideDirectLine(DirectLineClient(json, module.provideApiClient(json), channelDataMapper))
        }

        // Each member forwards to client, so whichever is called first builds it.
        override fun startConversation() = client.startConversation()
        override fun startConversation(conversationId: String, watermark: String) = client.startConversation(conversationId, watermark)
        override fun connectToConversation(conversation: com.elrefen.directline.model.Conversation) = client.connectToConversation(conversation)
        override fun sendTextMessage(conversationId: String, text: String, customData: com.elrefen.directline.model.channeldata.request.RequestChannelData) =
            client.sendTextMessage(conversationId, text, customData)
        override fun sendConversationUpdate(conversationId: String, text: String, customData: com.elrefen.directline.model.channeldata.request.RequestChannelData) =
            client.sendConversationUpdate(conversationId, text, customData)
        override fun disconnect() = client.disconnect()
        override fun setChannelAccountId(id: String) = client.setChannelAccountId(id)
        // Returns the client's own result rather than this wrapper, so calls chained on the
        // returned object go straight to the client.
        override fun setSecret(secret: String): DirectLine = client.setSecret(secret)
    }

    /** The card renderer of a screen, its links opened from [activity]. */
    private fun cardRenderer(activity: Activity): CardRenderer {
        // A new module for each renderer; it supplies the graph card factory and the deep-link
        // listener.
        val module = AssistantModule()
        // One spacing renderer shared by the column set, the column and the top-level card
        // renderers.
        val spacing = SpacingRenderer_Factory.newInstance(activity)
        // Declared before it is assigned so that the column and container renderers can reach it
        // lazily, in the same way as componentMapper above.
        lateinit var components: CardComponentRenderer
        // One renderer per graph kind, each built for this activity, and all except the
        // unknown-bar one with their data provider.
        val graphs = module.provideCardFactory(AssistantCardGraphCardRenderer(
            AllowanceBarGraphRenderer_Factory.newInstance(activity, AllowanceBarGraphDataProvider_Factory.newInstance(activity, dateTimeUtils)),
            RemainingBarGraphRenderer_Factory.newInstance(activity, RemainingBarGraphDataProvider_Factory.newInstance(dateTimeUtils, activity)),
            UnknownBarGraphRenderer_Factory.newInstance(activity),
            RemainingCircularGraphRenderer_Factory.newInstance(activity, RemainingCircularGraphDataProvider_Factory.newInstance(activity, dateTimeUtils)),
            AllowanceAccountV2CircularGraphRenderer_Factory.newInstance(activity,
                AllowanceAccountV2CircularGraphDataProvider_Factory.newInstance(activity, dateTimeUtils)),
            RemainingAccountV2CircularGraphRenderer_Factory.newInstance(activity,
                RemainingAccountV2CircularGraphDataProvider_Factory.newInstance(dateTimeUtils, ResourceProvider(activity)))
        ))
        // Columns and containers hold further components, so they get Lazy wrappers that read
        // components only while rendering, after this assignment has run.
        components = CardComponentRenderer(
            CardColumnSetRenderer_Factory.newInstance(activity, CardColumnRenderer_Factory.newInstance(activity, Lazy { components }, spacing), spacing),
            CardContainerRenderer_Factory.newInstance(activity, Lazy { components }),
            CardImageRenderer_Factory.newInstance(activity, imageLoader),
            CardTextRenderer_Factory.newInstance(activity),
            CardFactSetRenderer_Factory.newInstance(activity, CardFactRenderer_Factory.newInstance()),
            CardGraphsRenderer_Factory.newInstance(activity, graphs),
            activity
        )
        // Submit and open-URL actions. URL actions go through the card deep-link processing for
        // this activity, report to the tracker and notify the module's deep-link listener.
        val actions = CardActionRenderer(activity, CardActionSubmitRenderer_Factory.newInstance(activity),
            CardActionOpenUrlRenderer_Factory.newInstance(activity, processDeepLinkFromACard(activity), tracker, jobDispatcher,
                module.provideDeepLinkListener(activity)))
        // Components and actions are passed lazily, and both are already set by now, so each get
        // returns them.
        return CardRenderer(activity, Lazy { components }, Lazy { actions }, spacing, imageLoader)
    }

    /** A card's links, as AssistantCoreModule binds them. */
    private fun processDeepLinkFromACard(activity: Activity) = AssistantCoreModule_ProvideProcessDeepLinkFromACardFactory.provideProcessDeepLinkFromACard(
        AssistantCoreModule(), ProcessDeepLinkFromACardAdapter_Factory.newInstance(processDeepLinkWithWebViewFallback(activity)))

    /**
     * Builds a new presenter on each call, with new use cases over the shared repository. One
     * speech-to-text instance serves both the voice presenter and the microphone check.
     */
    private fun presenter(): AssistantMainPresenter {
        val speechToText = AndroidSpeechToText_Factory.newInstance(context, jobDispatcher, locale, SpeechRecognizerCreator_Factory.newInstance(context))
        return AssistantMainPresenter(
            AssistantVoicePresenter_Factory.newInstance(SpeechToText_Factory.newInstance(speechToText), config),
            SendRequest(repository), config, IntentHandler(),
            TextToSpeechManager(TextToSpeechEngineProvider(context), locale),
            StartAssistant(repository), CreateAssistant(repository), StopAssistant(repository), RestoreAssistant(repository),
            RequestConversationConfig(repository), GetAssistantLastRequest(repository), SetAssistantPendingRequest(repository),
            GetAssistantLastResponse(repository), ResetPendingAssistantRequest(repository), GetAssistantResponses(repository),
            tracker, SetAssistantPreviousState(repository), TimeProvider(), GetAssistantPendingRequest(repository),
            CancelAssistantLastRequest(repository), sendUserEvent,
            connectionMonitor, ResetAssistantLastResponse(repository), IsMicrophoneEnabled(speechToText)
        )
    }

    /** The assistant screen's component: the screen's members and each state fragment's. */
    fun assistantMainActivityComponent(screen: AssistantMainActivity): AssistantMainActivity.InjectionComponent =
        object : AssistantMainActivity.InjectionComponent {
            // One resolver per screen component; it opens markdown links through this screen's
            // deep-link processing with the web view fallback.
            private val resolver = MarkdownModule_ProvideMarkdownUriResolverFactory.provideMarkdownUriResolver(MarkdownModule(),
                MarkdownUriResolverAdapter(processDeepLinkWithWebViewFallback(screen)))
            // A getter, not a stored value: each read builds a new response renderer with a new
            // card renderer, so the initial-state and response-state fragments never share one.
            private val responses
                get() = ConversationResponseRenderer(
                    AssistantMarkDownRenderer(resolver, MarkwonProvider(resolver, ResourceProvider(screen)), screen),
                    processDeepLinkFromACard(screen), cardRenderer(screen), imageLoader, tracker, jobDispatcher)

            // Sets the base activity members first, then the screen's own. All of them are built
            // for this target, and the presenter is a new one on every inject.
            override fun inject(target: AssistantMainActivity) {
                injectBaseActivity(target)
                AssistantMainActivity_MembersInjector.injectPresenter(target, presenter())
                AssistantMainActivity_MembersInjector.injectJobDispatcher(target, jobDispatcher)
                AssistantMainActivity_MembersInjector.injectStartSystemSettingsActivityAction(target, StartSystemSettingsActivityAction())
                // The support handover opens the conversation through the same LivePerson and the
                // enabled check built above.
                AssistantMainActivity_MembersInjector.injectOpenSupportConversationActionCommand(target,
                    OpenSupportConversationActionCommand(target, isLivePersonEnabled, livePerson))
                AssistantMainActivity_MembersInjector.injectSupportConversationAnalyticsTracker(target, SupportConversationAnalyticsTracker(analyticsTracker))
                // Wrapped in Lazy so the permission handler is built only when the screen calls
                // get. The lambda builds a new handler on each call.
                AssistantMainActivity_MembersInjector.injectAssistantMicrophoneHandlerProvider(target, Lazy {
                    AssistantMicrophoneHandlerProvider_Factory.newInstance(MicrophonePermissionsManager_Factory.newInstance(CompatSystemPermissionsManager(target)))
                })
            }

            // Created once with the screen's component. Each fragment injected through these
            // components reads the screen's transition controller at the moment it is injected.
            override val initialStateInjectionComponent = object : ConversationalModeInitialStateFragment.InitialStateInjectionComponent {
                override fun inject(target: ConversationalModeInitialStateFragment) {
                    target.screenTransitionController = screen.screenTransitionController
                    // The initial state's presenter reads the pre-suggestions repository shared by
                    // the graph.
                    target.presenter = AssistantInitialStatePresenter(GetPreSuggestions(preSuggestions))
                    target.jobDispatcher = jobDispatcher
                    target.initialStateAnimator = InitialStateAnimator(screen)
                    // A new renderer from the responses getter.
                    target.responseRenderer = responses
                }
            }
            override val writingModeInjectionComponent = object : ConversationalModeWritingStateFragment.WritingModeInjectionComponent {
                override fun inject(target: ConversationalModeWritingStateFragment) {
                    target.screenTransitionController = screen.screenTransitionController
                    target.writingStateAnimator = WritingStateAnimator(screen)
                }
            }
            // A function, unlike the vals around it: each call returns a new component.
            override fun getResponseStateInjectionComponent() = object : ConversationalModeResponseStateFragment.ResponseStateInjectionComponent {
                override fun inject(target: ConversationalModeResponseStateFragment) {
                    target.screenTransitionController = screen.screenTransitionController
                    target.responseRenderer = responses
                    // A new request formatter for each injected fragment, as in the thinking
                    // state.
                    target.requestFormatter = RequestFormatter()
                    target.animator = ResponseStateAnimator(screen)
                }
            }
            override val listeningModeInjectionComponent = object : ConversationalModeListeningStateFragment.ListeningModeInjectionComponent {
                override fun inject(target: ConversationalModeListeningStateFragment) {
                    target.screenTransitionController = screen.screenTransitionController
                    target.animator = ListeningStateAnimator(screen)
                }
            }
            override val thinkingStateInjectionComponent = object : ConversationalModeThinkingStateFragment.ThinkingStateInjectionComponent {
                override fun inject(target: ConversationalModeThinkingStateFragment) {
                    target.screenTransitionController = screen.screenTransitionController
                    target.requestFormatter = RequestFormatter()
                    target.animator = ThinkingStateAnimator(screen)
                }
            }
            // Also a new component on each call. Each inject builds the presenter from the shared
            // discoverability repository, the screen's connectivity service and its resources.
            override fun getDiscoverabilityModeInjectionComponent() = object : DiscoverabilityModeFragment.DiscoverabilityModeInjection {
                override fun inject(target: DiscoverabilityModeFragment) {
                    target.screenTransitionController = screen.screenTransitionController
                    target.presenter = DiscoverabilityPresenter(GetDiscoverabilityArea(discoverabilityRepository),
                        GetDiscoverabilitySuggestions(discoverabilityRepository), GetDiscoverabilitySuggestionDetails(discoverabilityRepository),
                        NetworkUtils(screen.getSystemService(ConnectivityManager::class.java)), tracker, ResourceProvider(screen))
                    target.imageLoader = imageLoader
                    target.animator = DiscoverabilityAnimator(screen)
                    target.jobDispatcher = jobDispatcher
                }
            }
            override val errorStateInjectionComponent = object : AssistantErrorStateFragment.ErrorStateInjectionComponent {
                override fun inject(target: AssistantErrorStateFragment) {
                    target.screenTransitionController = screen.screenTransitionController
                    // The error presenter reports to the shared tracker and reads the screen's
                    // resources.
                    target.presenter = AssistantErrorPresenter(tracker, ResourceProvider(screen))
                    target.animator = ErrorStateAnimator(screen)
                }
            }
        }

    /** The adaptive card viewer's injector: the pasted card is read with the assistant's JSON. */
    fun adaptiveCardViewerActivityInjector(activity: Activity): Injector<AdaptiveCardViewerActivity> =
        object : Injector<AdaptiveCardViewerActivity> {
            // Sets the base members first. The mapper is the graph's shared one, while the
            // renderer and the feedback provider are built from the activity passed to this
            // method, not from target.
            override fun inject(target: AdaptiveCardViewerActivity) {
                injectBaseActivity(target)
                AdaptiveCardViewerActivity_MembersInjector.injectAdaptiveCardToCardMapperAdapter(target, cardMapper)
                AdaptiveCardViewerActivity_MembersInjector.injectCardRenderer(target, cardRenderer(activity))
                AdaptiveCardViewerActivity_MembersInjector.injectFeedbackProvider(target, FeedbackProvider(activity))
                AdaptiveCardViewerActivity_MembersInjector.injectMoshiJson(target, json)
            }
        }
}
