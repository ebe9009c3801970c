package shared

import com.elrefen.storage.Constant

/** Preference keys of the assistant's conversation, each stored under its holder and constant name. */
@Suppress("EnumEntryName")
enum class AssistantKeys : Constant {
    auraId, conversationConfig, conversationId, dialogContext, lastAuraOotsRequestId,
    lastDiscoverabilityRequestId, lastPreSuggestionsRequestId, lastRequest, lastRequestId, lastResponse,
    pendingRequest, pendingRequestData, previousState, token, watermark;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}
