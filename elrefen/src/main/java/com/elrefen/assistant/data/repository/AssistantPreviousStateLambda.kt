/*
 * Holds an identity function that returns the given assistant state unchanged.
 */
package com.elrefen.assistant.data.repository

import com.elrefen.assistant.data.model.AssistantStateData

private val AssistantPreviousStateLambda: (AssistantStateData) -> AssistantStateData = { it }
