/*
 * The contracts between the assistant's presenter, its activity and its state screens.
 * AssistantMainView extends AssistantVoiceView, so whatever drives the main screen also receives
 * speech callbacks. The state screens report user input through AssistantActionsListener, which
 * also inherits the discoverability error callback. ErrorRetryAction pairs a button's text id with
 * the RetryType that onErrorRetry later receives.
 */
package com.elrefen.assistant.ui

import com.elrefen.assistant.data.model.AssistantConversationResponse
import com.elrefen.assistant.data.model.AssistantRequest
import com.elrefen.assistant.data.model.exceptions.AssistantError
import com.elrefen.assistant.domain.model.AssistantState
import com.elrefen.assistant.domain.model.discoverability.DiscoverabilityElement
import com.elrefen.assistant.ui.discoverability.DiscoverabilityViewCallback
import com.elrefen.assistant.ui.voice.AssistantVoiceView
import com.elrefen.messenger.ui.component.view.actions.ActionCommand

/** The assistant's screen as its presenter drives it. */
interface AssistantMainView : AssistantVoiceView {
    fun setState(state: AssistantState)
    fun updateAssistantBar(state: AssistantState)
    fun setKeyboardAction(action: ActionCommand)
    fun setMicrophoneAction(action: ActionCommand)
    fun setQuestionAction(action: ActionCommand)
    /**
     * setMainViewAction and removeMainViewAction work as a pair, one setting and one clearing the
     * main view's action.
     */
    fun setMainViewAction(mainViewAction: ActionCommand)
    fun removeMainViewAction()
    fun goToSettings()
    fun hideMicrophone()
    fun showMicrophone()
    fun checkMicrophonePermission()
    fun showHandoverError()
    fun openSupportChat()
    fun setResponseStateWithMicroAnimationAndLoadingView(request: AssistantRequest, response: AssistantConversationResponse)
    fun showUnknownIntentResponseState(request: AssistantRequest, response: AssistantConversationResponse)
}

/** What the assistant's state screens tell their activity. */
interface AssistantActionsListener : DiscoverabilityViewCallback {
    /**
     * A question arrives in one of two ways: as bare typed text through onTextWritten, or as a
     * ready AssistantRequest through onAssistantActionPressed.
     */
    fun onTextWritten(request: String)
    fun onAssistantActionPressed(request: AssistantRequest)
    fun onBackKeyPressedWhileWriting()
    /**
     * The retryType is the one the pressed ErrorRetryAction carries, which tells the activity
     * which step to repeat.
     */
    fun onErrorRetry(retryType: RetryType)
    fun onSavePendingRequest(pendingRequest: String)
    fun speakError(text: String)
}

/** The initial state's screen: shows the pre-suggested answer. */
interface AssistantInitialStateView {
    fun addResponse(response: AssistantConversationResponse)
}

/** The discoverability screen: the levels of suggestions the bot offers. */
interface AssistantDiscoverabilityView {
    /**
     * Each of the three setters takes the elements of one level together with that level's title.
     */
    fun setElements(elements: List<DiscoverabilityElement>, title: String)
    fun setBackElements(elements: List<DiscoverabilityElement>, title: String)
    fun setSecondLevelElements(elements: List<DiscoverabilityElement>, title: String)
    fun showBack()
    fun hideBack()
    fun hideLoading()
    fun showError(error: AssistantError)
    fun sendRequestToConversation(request: AssistantRequest)
}

/** A button an error offers: its text and what it retries. */
data class ErrorRetryAction(val textId: Int, val retryType: RetryType)
