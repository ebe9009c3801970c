package com.elrefen.assistant.ui.discoverability

import com.elrefen.assistant.data.model.exceptions.AssistantError

/** The discoverability screen's host, told when the suggestions fail. */
interface DiscoverabilityViewCallback {
    fun showDiscoverabilityError(error: AssistantError)
}
