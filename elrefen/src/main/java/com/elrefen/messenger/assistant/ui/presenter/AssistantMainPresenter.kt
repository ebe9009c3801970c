/*
 * Runs the assistant screen as a state machine: it holds the current AssistantState, pushes every
 * change to the view and records the state it replaced. create or restore must run first because
 * they assign the lateinit view; start then subscribes to the responses stream, and stop clears
 * every subscription. Typed text, detected speech, action presses and message retries all go
 * through sendAssistantRequest, which switches to ThinkingState on subscribe. Replies come back
 * through onResponseReceived and are applied only while thinking or already showing a response.
 * Back, microphone and main-view taps branch on the exact class of the current state.
 */
package com.elrefen.messenger.assistant.ui.presenter

import com.lordalin.platform.commons.base.Either
import com.elrefen.assistant.config.GetAssistantConfig
import com.elrefen.assistant.data.model.AssistantConversationResponse
import com.elrefen.assistant.data.model.AssistantRequest
import com.elrefen.assistant.data.model.MessageRequest
import com.elrefen.assistant.data.model.exceptions.AssistantError
import com.elrefen.assistant.data.model.exceptions.AssistantGenericError
import com.elrefen.assistant.data.model.exceptions.AssistantInsufficientPermissionsError
import com.elrefen.assistant.data.model.exceptions.ListeningNoNetworkError
import com.elrefen.assistant.data.model.exceptions.mapToAssistantError
import com.elrefen.assistant.domain.model.AssistantState
import com.elrefen.assistant.domain.model.ConversationInitialState
import com.elrefen.assistant.domain.model.DiscoverabilityState
import com.elrefen.assistant.domain.model.ErrorState
import com.elrefen.assistant.domain.model.ListeningState
import com.elrefen.assistant.domain.model.ShowingResponseState
import com.elrefen.assistant.domain.model.ThinkingState
import com.elrefen.assistant.domain.model.WritingState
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
import com.elrefen.assistant.permissions.AssistantMicrophoneHandlerListener
import com.elrefen.assistant.ui.AssistantMainView
import com.elrefen.assistant.ui.RetryType
import com.elrefen.assistant.ui.intents.IntentHandler
import com.elrefen.assistant.ui.presenter.AssistantVoicePresenter
import com.elrefen.commons.log.Logger
import com.elrefen.commons.texttospeech.TextToSpeechManager
import com.elrefen.messenger.core.services.ConnectionMonitor
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.rx.RxDefaults
import com.elrefen.statistics.analytics.AssistantAnalyticsTracker
import com.elrefen.userevents.domain.UserEvents
import com.elrefen.userevents.domain.usecases.SendUserEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.reflect.KClass

/**
 * Implements AssistantMicrophoneHandlerListener so the view's permission check reports back
 * through onMicrophonePermissionsGranted or onMicrophonePermissionsDenied.
 */
open class AssistantMainPresenter(
  private val assistantVoicePresenter: AssistantVoicePresenter,
  private val sendRequest: SendRequest,
  private val getAssistantConfig: GetAssistantConfig,
  private val intentHandler: IntentHandler,
  private val textToSpeechManager: TextToSpeechManager,
  private val startAssistant: StartAssistant,
  private val createAssistant: CreateAssistant,
  private val stopAssistant: StopAssistant,
  private val restoreAssistant: RestoreAssistant,
  private val requestConversationConfig: RequestConversationConfig,
  private val getAssistantLastRequest: GetAssistantLastRequest,
  private val setAssistantPendingRequest: SetAssistantPendingRequest,
  private val getAssistantLastResponse: GetAssistantLastResponse,
  private val resetPendingAssistantRequest: ResetPendingAssistantRequest,
  private val getAssistantResponses: GetAssistantResponses,
  private val assistantTracker: AssistantAnalyticsTracker,
  private val setAssistantPreviousState: SetAssistantPreviousState,
  private val timeProvider: TimeProvider,
  private val getAssistantPendingRequest: GetAssistantPendingRequest,
  private val cancelAssistantLastRequest: CancelAssistantLastRequest,
  private val sendUserEvent: SendUserEvent,
  private val connectionMonitor: ConnectionMonitor,
  private val resetAssistantLastResponse: ResetAssistantLastResponse,
  private val isMicrophoneEnabled: IsMicrophoneEnabled
  ) : AssistantMicrophoneHandlerListener {

  companion object {
    private const val TAG = "AssistantMainPresenter"
    const val DEFAULT_INDEX = 0
  }

  /**
   * Assigned only in create and restore; any method that touches view before either has run throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var view: AssistantMainView
  /**
   * Set on every send and read in onResponseReceived to compute the elapsed time; it measures from
   * the most recent send, not from the request that produced the reply.
   */
  private var requestStartTime: Long = 0

  /**
   * These lambdas are built once and handed to the view in bindView; each reads state when it is
   * invoked, not when it is bound.
   */
  private val keyboardAction = { setWritingState() }
  private val questionAction = { transitionToState(DiscoverabilityState) }
  private val microphoneAction = { setListeningOrCancel() }
  /**
   * A tap on the main view cancels only listening or thinking; every other state ignores it.
   */
  private val mainViewAction = {
    when (state) {
      is ListeningState -> cancelListening()
      is ThinkingState -> cancelThinking()
      else -> Unit
    }
  }
  /**
   * Installed by setWritingState, so a tap outside the keyboard leaves writing and shows the last
   * response or the initial state.
   */
  private val writingViewAction = { showLastResponseOrInitial() }

  /**
   * Holds both the responses stream and each request subscription; clear keeps the container
   * usable, so start can add to it again after stop.
   */
  private val disposables = CompositeDisposable()

  private var state: AssistantState = ConversationInitialState(false)

  val currentState: AssistantState get() = state

  /**
   * Each read calls the use case again, so the value is never cached here.
   */
  val lastRequest: AssistantRequest get() = getAssistantLastRequest.invoke()
  val pendingRequest: String? get() = getAssistantPendingRequest.invoke()

  /**
   * A null or initial state gets an animated initial state; any other state goes through
   * transitionToState, so the replaced state is recorded. Creating the assistant, requesting
   * config and binding actions follow.
   */
  open fun create(view: AssistantMainView, state: AssistantState?) {
    this.view = view
    if (state == null || state is ConversationInitialState) {
      setConversationInitialState(true)
    } else {
      transitionToState(state)
    }
    createAssistant.invoke()
    requestConversationConfig.invoke()
    bindView(view)
  }

  /**
   * Unlike create, a null state gives a non-animated initial state, and a ConversationInitialState
   * passed in is applied as it stands; the view actions are not rebound.
   */
  fun restartView(state: AssistantState?) {
    if (state == null) {
      setConversationInitialState()
    } else {
      transitionToState(state)
    }
    createAssistant.invoke()
  }

  /**
   * Text-to-speech and the assistant are started before the subscription. Replies are delivered on
   * the main thread, and stream errors only become an error state if the presenter is thinking.
   */
  fun start() {
    textToSpeechManager.start()
    startAssistant.invoke()
    val disposable = getAssistantResponses
      .invoke()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(this::onResponseReceived,
            {
                  setAssistantErrorStateOrGeneric(it)
              },
            this::onReceiveDisposed)

    disposables.add(disposable)
  }

  /**
   * Assigns state directly instead of calling transitionToState, so view.setState is skipped and
   * only the bar is updated. A ShowingResponseState is copied with animate = false so a restored
   * reply does not replay its animation.
   */
  open fun restore(view: AssistantMainView, state: AssistantState?) {
    this.view = view
    if (state == null) {
      setConversationInitialState()
    } else {
      setAssistantPreviousState.invoke(this.state)
      this.state = state.let {
        when (it) {
          is ShowingResponseState -> it.copy(animate = false)
          else -> it
        }
      }
      view.updateAssistantBar(state)
    }
    restoreAssistant.invoke()
    requestConversationConfig.invoke()
    bindView(view)
  }

  /**
   * The microphone action is attached only when the microphone is enabled; otherwise the button is
   * hidden and has no action.
   */
  private fun bindView(view: AssistantMainView) {
    view.setMainViewAction(mainViewAction)
    view.setKeyboardAction(keyboardAction)
    view.setQuestionAction(questionAction)
    if (isMicrophoneEnabled()) {
      view.setMicrophoneAction(microphoneAction)
      view.showMicrophone()
    } else {
      view.hideMicrophone()
    }
  }

  fun onTextWritten(request: AssistantRequest) {
    sendAssistantRequest(request)
  }

  fun onSpeechDetected(request: AssistantRequest) {
    sendAssistantRequest(request)
  }

  fun onDiscoverabilityError(error: AssistantError) {
    setErrorState(error, MessageRequest())
  }

  /**
   * Resetting the last response first means a later showLastResponseOrInitial falls back to the
   * initial state.
   */
  fun onHandoverError(assistantError: AssistantError) {
    resetAssistantLastResponse.invoke()
    setErrorState(assistantError, MessageRequest())
  }

  /**
   * Voice errors that arrive after listening has ended, for example after a cancel, are dropped.
   */
  fun onVoiceError(assistantError: AssistantError, assistantRequest: AssistantRequest) {
    if (state is ListeningState) {
      setErrorState(assistantError, assistantRequest)
    }
  }

  fun onActionPressed(request: AssistantRequest) {
    textToSpeechManager.cancel()
    sendAssistantRequest(request)
  }

  /**
   * OPEN_SETTINGS sends the user to settings, RETRY_MESSAGE resends the last request, and any
   * other type does nothing.
   */
  fun onErrorRetry(retryType: RetryType) {
    when (retryType) {
      RetryType.OPEN_SETTINGS -> {
        view.goToSettings()
      }
      RetryType.RETRY_MESSAGE -> {
        sendAssistantRequest(
          getAssistantLastRequest.invoke()
        )
      }
      else -> Unit
    }
  }

  /**
   * doOnSubscribe runs when subscribe is called: it stops voice capture, enters ThinkingState and
   * removes the main view action. Success values are ignored because replies arrive on the
   * responses stream; only errors are handled here.
   */
  private fun sendAssistantRequest(request: AssistantRequest) {
    requestStartTime = timeProvider.getSystemNanoTimeInMillis()
    val disposable = sendRequest.invoke(request)
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe {
        assistantVoicePresenter.stop()
        transitionToState(ThinkingState)
        view.removeMainViewAction()
      }.subscribe(RxDefaults.nop(), { setAssistantErrorStateOrGeneric(it) })
    disposables.add(disposable)
  }

  /**
   * Clearing disposables also drops the responses subscription, so start must run again before any
   * further replies are received.
   */
  fun stop() {
    textToSpeechManager.shutdown()
    disposables.clear()
    assistantVoicePresenter.stop()
    stopAssistant.invoke()
  }

  /**
   * Returns true when the back press is consumed. In ThinkingState the cancel is tracked but false
   * is returned, and the request is not cancelled here.
   */
  fun onBackPressedManaged(): Boolean {
    return when (state) {
      is DiscoverabilityState -> {
        showLastResponseOrInitial()
        true
      }
      is ListeningState -> {
        assistantVoicePresenter.cancel()
        showLastResponseOrInitial()
        true
      }
      is ThinkingState -> {
        assistantTracker.trackUserCancelled()
        false
      }
      else -> false
    }
  }

  /**
   * Tracking records whether an answer existed. In WritingState the keyboard closes to the last
   * response; in any other state it switches to writing.
   */
  fun onBackKeyboard() {
    val lastResponse = getAssistantLastResponse.invoke()
    if (lastResponse == null) {
      assistantTracker.trackCloseKeyboardBack()
    } else {
      assistantTracker.trackCloseKeyboardBackWithAnswer()
    }
    doOnState<WritingState>({
      showLastResponseOrInitial()
    }, {
      setWritingState()
    })
  }

  fun onCloseTap() {
    assistantTracker.trackCloseTapped()
  }

  fun onCloseScroll() {
    assistantTracker.trackCloseSwipeDown()
  }

  fun pause() {
    doOnState<ListeningState>(cancelListeningAction)
  }

  /**
   * Stops any speech, starts voice capture against the view, enters listening and reinstalls the
   * main view action so a tap can cancel listening.
   */
  override fun onMicrophonePermissionsGranted() {
    textToSpeechManager.cancel()
    assistantVoicePresenter.start(view)
    transitionToState(ListeningState)
    view.setMainViewAction(mainViewAction)
  }

  override fun onMicrophonePermissionsDenied() {
    setErrorState(mapToAssistantError(AssistantInsufficientPermissionsError()),
      MessageRequest())
  }

  /**
   * The error is used only while thinking and is paired with the last request, so RETRY_MESSAGE
   * resends that request.
   */
  private fun setAssistantErrorStateOrGeneric(throwable: Throwable) {
    doOnState<ThinkingState>({
      setErrorState(throwable, getAssistantLastRequest.invoke())
    })
  }

  /**
   * Logs every error, but changes state only in ThinkingState.
   */
  private fun setError(error: AssistantError) {
    Logger.e(TAG, "Error", error)
    doOnState<ThinkingState>({
      setErrorState(error, getAssistantLastRequest.invoke())
    })
  }

  /**
   * The getter builds a new lambda on each access.
   */
  private val cancelListeningAction: () -> Unit get() = {
    cancelListening()
  }

  private fun cancelListening() {
    assistantVoicePresenter.cancel()
    showLastResponseOrInitial()
  }

  /**
   * Cancels the pending request before leaving thinking, so its reply should not move the screen
   * on.
   */
  private fun cancelThinking() {
    assistantTracker.trackUserCancelled()
    cancelAssistantLastRequest.invoke()
    showLastResponseOrInitial()
  }

  /**
   * Acts as a toggle: a tap while listening cancels it, and a tap in any other state starts the
   * network and permission checks.
   */
  private fun setListeningOrCancel() {
    assistantTracker.trackMicrophoneTapped()
    doOnState<ListeningState>({
      cancelListening()
    }, {
      setListeningStateAndListen()
    })
  }

  /**
   * Network is checked before permission; when offline the screen goes straight to an error tied
   * to the last request.
   */
  private fun setListeningStateAndListen() {
    if (connectionMonitor.isConnected()) {
      view.checkMicrophonePermission()
    } else {
      setErrorState(mapToAssistantError(ListeningNoNetworkError()), getAssistantLastRequest.invoke())
    }
  }

  private fun setWritingState() {
    transitionToState(WritingState)
    view.setMainViewAction(writingViewAction)
  }

  // Runs onState only when the current state is exactly of the given class
  private fun doOnState(stateClass: KClass<out AssistantState>, onState: () -> Unit, otherwise: () -> Unit) {
    if (stateClass == state::class) onState() else otherwise()
  }

  /**
   * Reified overload so callers can write doOnState<ListeningState>(...); when otherwise is
   * omitted, a non-matching state does nothing.
   */
  private inline fun <reified T : AssistantState> doOnState(noinline onState: () -> Unit, noinline otherwise: () -> Unit = {}) {
    doOnState(T::class, onState, otherwise)
  }

  /**
   * Tracking and the user event fire for every reply, even one later ignored because the state has
   * moved on. On a match, the state changes first and then the intent is handled.
   */
  private fun setShowingResponseStateWithAnimation(response: AssistantConversationResponse) {
    assistantTracker.trackResponseArrive()
    sendUserEvent.invoke(UserEvents.ASSISTANT)
    // Only shown while thinking or already showing a response
    arrayOf(ThinkingState::class, ShowingResponseState::class)
      .firstOrNull { it == state::class }
      ?.let { doOnState(it, { handleResponseWithoutIntent(response); intentHandler.handle(response.intent, view) }, {}) }
  }

  /**
   * Enters an animated ShowingResponseState. When shouldSpeech is true, speak must be non-null or
   * the !! throws.
   */
  private fun handleResponseWithoutIntent(response: AssistantConversationResponse) {
    transitionToState(ShowingResponseState(getAssistantLastRequest.invoke(), response, true))
    if (response.shouldSpeech) {
      Logger.d(TAG, "Speak response")
      textToSpeechManager.speech(response.speak!!, getAssistantConfig.execute().interfaceLanguage)
    } else {
      Logger.d(TAG, "Don't speak response")
    }
  }

  /**
   * A throwable that is not an AssistantError is wrapped as a generic error that keeps its
   * message, and the result is cast to AssistantError.
   */
  private fun setErrorState(error: Throwable, request: AssistantRequest) {
    val assistantError = if (error is AssistantError) error else mapToAssistantError(AssistantGenericError(error.message))
    transitionToState(ErrorState(assistantError as AssistantError, request))
    view.removeMainViewAction()
  }

  /**
   * Removing the main view action means a tap in the initial state does nothing.
   */
  private fun setConversationInitialState(animate: Boolean = false) {
    transitionToState(ConversationInitialState(animate))
    view.removeMainViewAction()
  }

  /**
   * The old state is recorded before it is overwritten; reversing these steps would record the new
   * state as the previous one.
   */
  private fun transitionToState(state: AssistantState) {
    setAssistantPreviousState.invoke(this.state)
    this.state = state
    view.setState(this.state)
    view.updateAssistantBar(this.state)
  }

  /**
   * A left value (AssistantError) goes to setError and a right value to the response display; the
   * elapsed time is tracked either way.
   */
  private fun onResponseReceived(response: Either<AssistantError, AssistantConversationResponse>) {
    val timeElapsedInMillis = timeProvider.getSystemNanoTimeInMillis() - requestStartTime
    assistantTracker.trackAnswerReceived(timeElapsedInMillis)
    Logger.d(TAG, "onResponseReceived")
    response.run(
        { setError(it) },
        { setShowingResponseStateWithAnimation(it) })
  }

  // Nothing to do when the responses stream completes
  private fun onReceiveDisposed() {
  }

  /**
   * With a saved response the pending request is cleared and the response is shown without
   * animation; without one the screen returns to a non-animated initial state.
   */
  fun showLastResponseOrInitial() {
    val response = getAssistantLastResponse.invoke()
    if (response == null) {
      setConversationInitialState()
    } else {
      resetPendingAssistantRequest.invoke()
      transitionToState(ShowingResponseState(getAssistantLastRequest.invoke(), response, false))
      view.removeMainViewAction()
    }
  }

  fun setPendingRequest(pendingRequest: String) {
    setAssistantPendingRequest.invoke(pendingRequest)
  }

  /**
   * Speaks the text in the configured interface language, the same language used for spoken
   * replies.
   */
  fun speakError(error: String) {
    val language = getAssistantConfig.execute().interfaceLanguage
    textToSpeechManager.speech(error, language)
  }
}
