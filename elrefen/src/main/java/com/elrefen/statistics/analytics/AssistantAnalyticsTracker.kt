/*
 * Turns each assistant screen action into a legacy event with the category "assistant", a fixed
 * action per method and an optional label. Timing methods send milliseconds as the label text,
 * while the topic, intent, card and action-button methods send a title. Every public method goes
 * through the private track helper, so the category is set in one place.
 */
package com.elrefen.statistics.analytics

import com.elrefen.assistant.data.model.Action
import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent

import com.elrefen.statistics.businessevents.BusinessEventsTracker

/** The assistant's tracker: what the user does on the assistant's screens and how the bot answers. */
open class AssistantAnalyticsTracker(
    protected val tracker: AnalyticsTracker,
    protected val businessEventsTracker: BusinessEventsTracker
) {
    /**
     * The label defaults to null, so events such as user_cancelled and close_tapped carry no
     * label.
     */
    private fun track(action: String, label: String? = null) =
        tracker.trackEvent(LegacyAnalyticsEvent(ASSISTANT, action, label))

    open fun trackUserCancelled() = track("user_cancelled")
    open fun trackCloseKeyboardBack() = track("close_keyboard_back")
    open fun trackCloseKeyboardBackWithAnswer() = track("close_keyboard_back_with_answer")
    open fun trackCloseTapped() = track("close_tapped")
    open fun trackCloseSwipeDown() = track("close_swipe_down")
    open fun trackMicrophoneTapped() = track("microphone_tapped")
    open fun trackResponseArrive() = track("response_arrive")
    /**
     * Milliseconds become the label as decimal text, e.g. 1500 is sent as "1500";
     * trackHelpReceived does the same.
     */
    open fun trackAnswerReceived(millis: Long) = track("answer_received", millis.toString())
    open fun trackServerError() = track("server_error")
    open fun trackAnswerTimeout() = track("answer_timeout")
    open fun trackHelpReceived(millis: Long) = track("help_received", millis.toString())
    open fun trackHelpTimeout() = track("help_timeout")
    open fun trackTopicTapped(title: String) = track("topic_tapped", title)
    open fun trackBackToTopicTapped(title: String) = track("back_to_topic_tapped", title)
    open fun trackIntentTappedFromHelp(title: String) = track("intent_tapped_from_help", title)
    /**
     * The title may be null, and then the card_action event is sent without a label.
     */
    open fun onTalkMemoryActionUse(title: String?) = track("card_action", title)
    /**
     * Only the action's title goes into the event.
     */
    open fun onActionButtonClicked(action: Action) = track("action_button", action.title)
    open fun trackOpenAssistantFromDeepLink() = track("open_from_deep_link")

    /**
     * The category of every event this class sends.
     */
    private companion object {
        const val ASSISTANT = "assistant"
    }
}
