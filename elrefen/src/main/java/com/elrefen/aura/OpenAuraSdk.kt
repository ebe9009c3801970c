/*
 * Opens the Aura SDK from an AssistantConversationConfig, or opens the Aura loading-error screen
 * when the config lacks a channel id or either API endpoint. fromRetry first fetches a fresh
 * config through GetAssistantConversationConfig and, on success, runs the same path as invoke. The
 * activity serves both as the SDK host and as the source of string resources.
 */
package com.elrefen.aura

import telefonica.de.blau.R
import android.app.Activity
import com.elrefen.assistant.data.model.AssistantConversationConfig
import com.elrefen.assistant.domain.usecase.GetAssistantConversationConfig
import com.elrefen.aura.sdk.AuraSdk
import com.elrefen.aura.sdk.AuraSdkConfig
import com.elrefen.aura.view.OpenLoadingAuraError
import com.elrefen.deferred.done
import com.elrefen.deferred.fail
import com.elrefen.deferred.PromiseScheduler

internal class OpenAuraSdk(
    private val auraSdk: AuraSdk,
    private val getAssistantConversationConfig: GetAssistantConversationConfig,
    private val activity: Activity,
    private val openLoadingAuraError: OpenLoadingAuraError
) {

    operator fun invoke(
        conversationConfig: AssistantConversationConfig,
        auraCommand: String?,
        title: String?
    ) {
        val auraChannelId = conversationConfig.channelId
        val auraCognitiveApisEndpoint = conversationConfig.auraCognitiveApisEndpoint
        val directLineApisEndpoint = conversationConfig.directLineApisEndpoint
        // All three values are non-null parameters of AuraSdkConfig, so if any is missing the
        // error screen opens with reference #AU002 and the SDK is not opened.
        if (auraChannelId == null || auraCognitiveApisEndpoint == null || directLineApisEndpoint == null) {
            openLoadingAuraError("#AU002", auraCommand, title)
            return
        }
        // Locale and market are fixed, a null title falls back to the aura_sdk_toolbar_title
        // string, and auraCommand is passed on as the action card URL.
        val auraSdkConfig = AuraSdkConfig(
            msisdn = conversationConfig.auraId,
            conversationToken = conversationConfig.token,
            deploymentEnvironment = conversationConfig.auraDeploymentEnvironment,
            channelId = auraChannelId,
            locale = "pt-BR",
            market = "VIVO",
            auraCognitiveApisEndpoint = auraCognitiveApisEndpoint,
            directLineApisEndpoint = directLineApisEndpoint,
            toolbarTitle = title ?: activity.getString(R.string.aura_sdk_toolbar_title),
            actionCardUrl = auraCommand
        )

        auraSdk.open(auraSdkConfig, activity)
    }

    fun fromRetry(
        onSuccess: () -> Unit,
        onError: () -> Unit,
        auraCommand: String?,
        title: String?
    ) {
        // onSuccess runs before invoke, so the caller hears of success before the SDK or error
        // screen opens; failures go to onError on the UI scheduler instead.
        getAssistantConversationConfig()
            .done(PromiseScheduler.Executor.Immediate) { conversationConfig ->
                onSuccess()
                invoke(conversationConfig, auraCommand, title)
            }
            .fail(PromiseScheduler.View.UI) {
                onError()
            }
    }

    companion object
}
