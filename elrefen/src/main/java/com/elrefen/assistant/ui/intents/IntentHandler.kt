package com.elrefen.assistant.ui.intents

import com.elrefen.assistant.data.model.AssistantIntent
import com.elrefen.assistant.data.model.AssistantIntentHandover
import com.elrefen.assistant.ui.AssistantMainView

/** Does what an answer's intent asks: a handover opens the support conversation. */
open class IntentHandler {
    open fun handle(intent: AssistantIntent?, view: AssistantMainView) {
        if (intent is AssistantIntentHandover) view.openSupportChat()
    }
}
