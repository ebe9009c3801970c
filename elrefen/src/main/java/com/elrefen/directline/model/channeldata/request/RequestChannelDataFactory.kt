/*
 * Builds the RequestChannelData for an assistant request, combining fixed defaults with values
 * derived from the request. The app context and image settings come from the two injected
 * factories, and the dialog context is passed through unchanged. The aura command is chosen from
 * the request type.
 */
package com.elrefen.directline.model.channeldata.request

import com.elrefen.assistant.data.model.AssistantRequest
import com.elrefen.assistant.data.model.GetDiscoverabilityElementsRequest
import com.elrefen.assistant.data.model.GetPreSuggestionsRequest
import com.elrefen.assistant.data.model.OpenUrlAssistantRequest
import com.elrefen.assistant.data.model.PostBackAssistantRequest
import com.elrefen.directline.model.channeldata.DialogContext
import com.elrefen.directline.model.channeldata.request.context.AppContextFactory
import com.elrefen.directline.model.channeldata.response.Intent

class RequestChannelDataFactory(
    private val appContextFactory: AppContextFactory,
    private val imageSettingsFactory: ImageSettingsFactory
) {

    fun get(request: AssistantRequest, dialogContext: List<DialogContext>?): RequestChannelData {
        // Only auraCommand, appContext, dialogContext and imageSettings vary between calls; the
        // aura mode, version, allowed list and custom-content flag are constants.
        return RequestChannelData(
            fullAuraMode = FullAuraMode("complete", true, false),
            version = "0.9.5",
            auraCommand = getAuraCommand(request),
            allowed = defaultAllowed,
            appContext = appContextFactory.get(request),
            dialogContext = dialogContext,
            isCustomAuraContent = false,
            imageSettings = imageSettingsFactory.get()
        )
    }

    /**
     * Returns null for message-like requests and a SuggestionAuraCommand wrapping an Intent for
     * the others. Each branch casts the request to the subclass its type implies, so a type paired
     * with a different class throws ClassCastException.
     */
    private fun getAuraCommand(request: AssistantRequest): AuraCommand? =
        when (request.type) {
            AssistantRequest.Type.IMBACK,
            AssistantRequest.Type.OOTS,
            AssistantRequest.Type.MESSAGE,
            AssistantRequest.Type.FAQ -> null
            AssistantRequest.Type.POSTBACK -> {
                val intent =
                    (request as PostBackAssistantRequest).postBackValue.let {
                        Intent(
                            intent = it.intent,
                            entities = it.entities
                        )
                    }
                SuggestionAuraCommand(intent)
            }
            // Pre-suggestion and discoverability requests supply only an intent name, so their
            // entities stay null.
            AssistantRequest.Type.PRESUGGESTIONS -> {
                val intent =
                    Intent(
                        intent = (request as GetPreSuggestionsRequest).intent,
                        entities = null
                    )
                SuggestionAuraCommand(intent)
            }
            AssistantRequest.Type.ALFRED -> {
                val intent =
                    Intent(
                        intent = (request as GetDiscoverabilityElementsRequest).intent,
                        entities = null
                    )
                SuggestionAuraCommand(intent)
            }
            AssistantRequest.Type.OPENURL -> {
                // A request whose url is u becomes the intent "deeplink" with entities [{"link":
                // u}], a list holding a single one-entry map.
                val intent =
                    Intent(
                        intent = "deeplink",
                        entities = listOf(
                            mapOf(
                                "link" to (request as OpenUrlAssistantRequest).url
                            )
                        )
                    )
                SuggestionAuraCommand(intent)
            }
        }

    companion object {
        /**
         * Every request built here shares this one-element list, holding only "handover".
         */
        val defaultAllowed = listOf("handover")
    }
}
