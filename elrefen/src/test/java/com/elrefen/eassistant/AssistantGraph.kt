package com.elrefen.eassistant

import android.content.Context
import android.content.res.Configuration
import android.view.WindowManager
import com.elrefen.CurrentLocale
import com.elrefen.android.SystemInformationProvider
import com.elrefen.assistant.adapter.ProcessDeepLinkFromACard
import com.elrefen.assistant.config.AssistantConfigKeyValueStorage_Factory
import com.elrefen.assistant.config.AssistantConfigRepository_Factory
import com.elrefen.assistant.config.GetAssistantConfig_Factory
import com.elrefen.assistant.data.api.AssistantApiClient_Factory
import com.elrefen.assistant.data.api.ioc.AssistantDirectLineModule
import com.elrefen.assistant.data.json.AssistantTypeAdapterRegister_Factory
import com.elrefen.assistant.data.mapper.ActivityToAssistantConversationResponseMapper_Factory
import com.elrefen.assistant.data.mapper.ActivityToAssistantDiscoverabilityResponseMapper_Factory
import com.elrefen.assistant.data.mapper.AssistantMessageToAssistantResponseMapper_Factory
import com.elrefen.assistant.data.mapper.CardActionToAssistantActionMapper_Factory
import com.elrefen.assistant.data.mapper.ChannelDataDTOMapper_Factory
import com.elrefen.assistant.data.mapper.ChannelDataIntentToAssistantIntentMapper_Factory
import com.elrefen.assistant.data.model.AssistantConversationResponse
import com.elrefen.assistant.data.model.AssistantRequest
import com.elrefen.assistant.data.model.MessageRequest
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
import com.elrefen.assistant.data.model.exceptions.AssistantError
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
import com.elrefen.assistant.domain.model.AssistantState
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
import com.elrefen.assistant.ui.AssistantMainView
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
import com.elrefen.assistant.ui.presenter.AssistantVoicePresenter_Factory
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
import com.elrefen.assistant.utils.AssistantDateTimeUtils_Factory
import com.elrefen.common.imageloader.glide.GlideImageLoader
import com.elrefen.common.imageloader.glide.GlideMapper
import com.elrefen.commons.texttospeech.TextToSpeechEngineProvider
import com.elrefen.commons.texttospeech.TextToSpeechManager
import com.elrefen.core.util.ResourceProvider
import com.elrefen.directline.api.DirectLineClient_Factory
import com.elrefen.directline.model.channeldata.request.ImageSettingsFactory_Factory
import com.elrefen.directline.model.channeldata.request.RequestChannelDataFactory_Factory
import com.elrefen.directline.model.channeldata.request.context.AppContextFactory_Factory
import com.elrefen.directline.utils.DeviceTypeProvider_Factory
import com.elrefen.econsent.SignedInApi
import com.elrefen.messenger.assistant.ui.presenter.AssistantMainPresenter
import com.elrefen.messenger.core.services.ConnectionMonitor
import com.elrefen.messenger.speech2text.SpeechToText_Factory
import com.elrefen.messenger.speech2text.adapters.ioc.AndroidSpeechToText_Factory
import com.elrefen.messenger.speech2text.adapters.ioc.SpeechRecognizerCreator_Factory
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.AssistantAnalyticsTracker_Factory
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import com.elrefen.statistics.businessevents.BusinessEventsRecorder
import com.elrefen.statistics.businessevents.FakeBusinessEventsTracker
import com.elrefen.userevents.data.UserEventRepository
import com.elrefen.userevents.data.network.ioc.UserEventsApiClientImpl
import com.elrefen.userevents.data.storage.UserEventStorage
import com.elrefen.userevents.data.tweak.GetTweakUserInactivityTime
import com.elrefen.userevents.domain.usecases.SendUserEvent
import com.elrefen.messenger.ui.component.view.actions.ActionCommand
import dagger.Lazy
import org.json.JSONObject
import stubs.elrefen.DirectLineBot
import stubs.elrefen.UserEventEndpoints
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The assistant as the app's graph builds it, from the first commit's factories: signed in as
 * "anna" on the stand-in backend, talking to the stand-in Direct Line bot, both fed with [data].
 */
class AssistantGraph(data: JSONObject) {
    val api = SignedInApi(data, adapters = { AssistantTypeAdapterRegister_Factory.newInstance().register(it) })
    val bot = DirectLineBot(data).start().register(api.backend)
    val app = api.base.app
    private val json = api.json

    /** The app's locale, set up as at the app's start. */
    val locale = CurrentLocale().apply { init(app, "de-DE") }

    /** Whether the device is online. */
    class Connection : ConnectionMonitor {
        @Volatile var connected = true
        override fun isConnected() = connected
        override fun addConnectivityListener(listener: ConnectionMonitor.ConnectivityChangeListener) {}
        override fun removeConnectivityListener(listener: ConnectionMonitor.ConnectivityChangeListener) {}
    }

    val connection = Connection()

    private val storage = api.storage("assistant")
    val imageLoader = GlideImageLoader(app, GlideMapper())
    val tracker = AssistantAnalyticsTracker_Factory.newInstance(FakeAnalyticsTracker(AnalyticsEventsRecorder()),
        FakeBusinessEventsTracker(api.base.deferredFactory, BusinessEventsRecorder()))
    private val config = GetAssistantConfig_Factory.newInstance(AssistantConfigRepository_Factory.newInstance(
        AssistantConfigKeyValueStorage_Factory.newInstance(storage, locale)))
    private val dateTimeUtils = AssistantDateTimeUtils_Factory.newInstance(app)

    // The cards: adaptive cards mapped to the app's cards, and drawn.
    private lateinit var componentMapper: AdaptiveCardElementToCardComponentMapperAdapter
    private val actionsMapper = AdaptiveCardActionsMapper()
    val cardMapper: AdaptiveCardToCardMapperAdapter = run {
        componentMapper = AdaptiveCardElementToCardComponentMapperAdapter(
            AdaptiveCardImageElementToCardImage(),
            AdaptiveCardImageSetElementToCardImageSet(AdaptiveCardImageElementToCardImage()),
            AdaptiveCardColumnSetToCardColumnSet(AdaptiveCardColumnToCardColumn(Lazy { componentMapper })),
            AdaptiveCardTextElementToCardText(),
            AdaptiveCardFactSetElementToCardFactSet(AdaptiveCardFactElementToCardFact()),
            AdaptiveCardContainerToCardContainer(Lazy { componentMapper }, Lazy { actionsMapper }),
            GraphToGraphComponentMapper_Factory.newInstance()
        )
        AdaptiveCardToCardMapperAdapter(componentMapper, actionsMapper)
    }

    /** The card renderer on [context], its links opened from [context]. */
    fun cardRenderer(context: Context): CardRenderer {
        val spacing = SpacingRenderer_Factory.newInstance(context)
        lateinit var components: CardComponentRenderer
        val graphs = AssistantCardGraphCardRenderer(
            AllowanceBarGraphRenderer_Factory.newInstance(context, AllowanceBarGraphDataProvider_Factory.newInstance(context, dateTimeUtils)),
            RemainingBarGraphRenderer_Factory.newInstance(context, RemainingBarGraphDataProvider_Factory.newInstance(dateTimeUtils, context)),
            UnknownBarGraphRenderer_Factory.newInstance(context),
            RemainingCircularGraphRenderer_Factory.newInstance(context, RemainingCircularGraphDataProvider_Factory.newInstance(context, dateTimeUtils)),
            AllowanceAccountV2CircularGraphRenderer_Factory.newInstance(context, AllowanceAccountV2CircularGraphDataProvider_Factory.newInstance(context, dateTimeUtils)),
            RemainingAccountV2CircularGraphRenderer_Factory.newInstance(context,
                RemainingAccountV2CircularGraphDataProvider_Factory.newInstance(dateTimeUtils, ResourceProvider(context)))
        )
        components = CardComponentRenderer(
            CardColumnSetRenderer_Factory.newInstance(context, CardColumnRenderer_Factory.newInstance(context, Lazy { components }, spacing), spacing),
            CardContainerRenderer_Factory.newInstance(context, Lazy { components }),
            CardImageRenderer_Factory.newInstance(context, imageLoader),
            CardTextRenderer_Factory.newInstance(context),
            CardFactSetRenderer_Factory.newInstance(context, CardFactRenderer_Factory.newInstance()),
            CardGraphsRenderer_Factory.newInstance(context, graphs),
            context
        )
        val actions = CardActionRenderer(context, CardActionSubmitRenderer_Factory.newInstance(context),
            CardActionOpenUrlRenderer_Factory.newInstance(context, ProcessDeepLinkFromACard(context), tracker, api.base.dispatcher) {})
        return CardRenderer(context, Lazy { components }, Lazy { actions }, spacing, imageLoader)
    }

    // The conversation: the backend's config, the Direct Line client and the repositories.
    private val directLineStorage = DirectLineStorage_Factory.newInstance(storage)
    private val assistantStorage = AssistantStorage_Factory.newInstance(storage)
    private val channelDataMapper = ChannelDataDTOMapper_Factory.newInstance(directLineStorage)
    private val directLine = AssistantDirectLineModule(bot.url).let { module ->
        module.provideDirectLine(DirectLineClient_Factory.newInstance(json, module.provideApiClient(json), channelDataMapper))
    }
    private val directLineRepository = DirectLineRepository_Factory.newInstance(
        directLine,
        AssistantMessageToAssistantResponseMapper_Factory.newInstance(
            ActivityToAssistantConversationResponseMapper_Factory.newInstance(CardActionToAssistantActionMapper_Factory.newInstance(),
                ChannelDataIntentToAssistantIntentMapper_Factory.newInstance(), cardMapper, channelDataMapper),
            ActivityToAssistantDiscoverabilityResponseMapper_Factory.newInstance()
        ),
        AssistantPrefetchResources_Factory.newInstance(api.base.executors, imageLoader),
        connection, directLineStorage, json,
        SendDirectLineRequest_Factory.newInstance(directLine, RequestChannelDataFactory_Factory.newInstance(
            AppContextFactory_Factory.newInstance(DeviceTypeProvider_Factory.newInstance(app), config, object : SystemInformationProvider {
                override fun getUniqueDeviceId() = "install-1"
                override fun getUserAgent() = "elrefen"
            }),
            ImageSettingsFactory_Factory.newInstance(app.getSystemService(WindowManager::class.java), Configuration(app.resources.configuration))
        )),
        api.tweaks(), channelDataMapper
    )
    val discoverabilityRepository = DiscoverabilityRepository_Factory.newInstance(directLineRepository,
        DiscoverabilityStorage_Factory.newInstance(storage), tracker, TimeProvider())
    val preSuggestions = PreSuggestionsRepository_Factory.newInstance(directLineRepository, PreSuggestionsStorage_Factory.newInstance())
    val repository = AssistantRepository_Factory.newInstance(
        directLineRepository, connection, assistantStorage,
        AssistantConversationConfigRepository_Factory.newInstance(AssistantApiClient_Factory.newInstance(api.client), assistantStorage),
        discoverabilityRepository,
        preSuggestions
    )

    // The voice input.
    val speechToText = AndroidSpeechToText_Factory.newInstance(app, api.base.dispatcher, locale, SpeechRecognizerCreator_Factory.newInstance(app))

    /** The assistant screen's presenter, as the screen's component builds it. */
    val presenter = AssistantMainPresenter(
        AssistantVoicePresenter_Factory.newInstance(SpeechToText_Factory.newInstance(speechToText), config),
        SendRequest(repository), config, IntentHandler(),
        TextToSpeechManager(TextToSpeechEngineProvider(app), locale),
        StartAssistant(repository), CreateAssistant(repository), StopAssistant(repository), RestoreAssistant(repository),
        RequestConversationConfig(repository), GetAssistantLastRequest(repository), SetAssistantPendingRequest(repository),
        GetAssistantLastResponse(repository), ResetPendingAssistantRequest(repository), GetAssistantResponses(repository),
        tracker, SetAssistantPreviousState(repository), TimeProvider(), GetAssistantPendingRequest(repository),
        CancelAssistantLastRequest(repository),
        SendUserEvent(UserEventRepository(UserEventsApiClientImpl(api.client),
            UserEventStorage(app.getSharedPreferences("user_events", Context.MODE_PRIVATE)), GetTweakUserInactivityTime(api.tweaks()))),
        connection, ResetAssistantLastResponse(repository), IsMicrophoneEnabled(speechToText)
    )

    init {
        UserEventEndpoints().register(api.backend)
    }

    /** What the assistant's screen is told, as the screen hands it on. */
    inner class Screen : AssistantMainView {
        val states = CopyOnWriteArrayList<AssistantState>()
        var keyboard: ActionCommand? = null
        var supportChatOpened = false
        var settingsOpened = false
        val state: AssistantState? get() = states.lastOrNull()

        override fun setState(state: AssistantState) { states += state }
        override fun updateAssistantBar(state: AssistantState) {}
        override fun setKeyboardAction(action: ActionCommand) { keyboard = action }
        override fun setMicrophoneAction(action: ActionCommand) {}
        override fun setQuestionAction(action: ActionCommand) {}
        override fun setMainViewAction(mainViewAction: ActionCommand) {}
        override fun removeMainViewAction() {}
        override fun goToSettings() { settingsOpened = true }
        override fun hideMicrophone() {}
        override fun showMicrophone() {}
        override fun checkMicrophonePermission() {}
        override fun showHandoverError() {}
        override fun openSupportChat() { supportChatOpened = true }
        override fun setResponseStateWithMicroAnimationAndLoadingView(request: AssistantRequest, response: AssistantConversationResponse) {}
        override fun showUnknownIntentResponseState(request: AssistantRequest, response: AssistantConversationResponse) {}
        override fun onVoiceLevelReceived(rms: Float) {}
        override fun onPartialSpeechDetected(request: String) {}
        override fun onFinalSpeechDetected(request: String) = presenter.onSpeechDetected(MessageRequest(request, true))
        override fun onVoiceError(assistantError: AssistantError, lastQuestionRecognized: String) =
            presenter.onVoiceError(assistantError, MessageRequest(lastQuestionRecognized, true))
    }

    fun close() {
        presenter.stop()
        bot.shutdown()
        api.close()
    }
}
