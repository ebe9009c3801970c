/*
 * Holds a conversation's token and Aura ID, plus optional channel, deployment environment and
 * endpoint values.
 */
package com.elrefen.assistant.data.model

data class AssistantConversationConfig(
        val token: String,
        val auraId: String,
        val channelId: String?,
        val auraDeploymentEnvironment: String?,
        val auraCognitiveApisEndpoint: String?,
        val directLineApisEndpoint: String?
)
