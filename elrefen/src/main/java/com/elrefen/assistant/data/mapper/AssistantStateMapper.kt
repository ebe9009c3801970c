/*
 * Converts each domain assistant state into its data-layer counterpart, copying across the fields
 * that the data state keeps.
 */
package com.elrefen.assistant.data.mapper

import com.elrefen.assistant.data.model.AssistantStateData
import com.elrefen.assistant.data.model.ConversationInitialStateData
import com.elrefen.assistant.data.model.ErrorStateData
import com.elrefen.assistant.data.model.ShowingResponseStateData
import com.elrefen.assistant.domain.model.AssistantState
import com.elrefen.assistant.domain.model.ConversationInitialState
import com.elrefen.assistant.domain.model.DiscoverabilityState
import com.elrefen.assistant.domain.model.ErrorState
import com.elrefen.assistant.domain.model.ListeningState
import com.elrefen.assistant.domain.model.ShowingResponseState
import com.elrefen.assistant.domain.model.ThinkingState
import com.elrefen.assistant.domain.model.UnknownState
import com.elrefen.assistant.domain.model.WritingState
import com.elrefen.assistant.data.model.DiscoverabilityStateData
import com.elrefen.assistant.data.model.ListeningStateData
import com.elrefen.assistant.data.model.ThinkingStateData
import com.elrefen.assistant.data.model.UnknownStateData
import com.elrefen.assistant.data.model.WritingStateData

/**
 * States without fields map to data singletons. ConversationInitialState, ShowingResponseState and
 * ErrorState carry their values across; for example, ShowingResponseState keeps its request,
 * response and animate. ErrorState keeps only error.assistantErrorBase, not the error that wraps
 * it. The when has no else, so adding an AssistantState subtype stops compilation until a branch
 * is added here.
 */
fun AssistantState.toAssistantStateData(): AssistantStateData = when (this) {
    is DiscoverabilityState -> DiscoverabilityStateData
    is ConversationInitialState -> ConversationInitialStateData(isOpeningMode)
    is ListeningState -> ListeningStateData
    is WritingState -> WritingStateData
    is ThinkingState -> ThinkingStateData
    is ShowingResponseState -> ShowingResponseStateData(request, response, animate)
    is ErrorState -> ErrorStateData(error.assistantErrorBase, request)
    is UnknownState -> UnknownStateData
}
