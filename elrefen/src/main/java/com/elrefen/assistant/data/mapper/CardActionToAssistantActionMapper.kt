/*
 * Turns hero-card buttons into assistant actions, with the kind chosen from the button's type
 * without regard to case, and copies the stored conversation settings field by field into the form
 * the assistant uses.
 */
package com.elrefen.assistant.data.mapper

import com.elrefen.assistant.data.model.Action
import com.elrefen.assistant.data.model.ImBackAssistantRequest
import com.elrefen.assistant.data.model.OpenUrlAction
import com.elrefen.assistant.data.model.PostBackAssistantRequest
import com.elrefen.commons.mapper.MapperAdapter
import com.elrefen.directline.model.CardAction
import com.elrefen.directline.model.channeldata.response.ImBackValue
import com.elrefen.directline.model.channeldata.response.Intent

/** Maps a button of a hero card to the assistant's action of the same kind. */
class CardActionToAssistantActionMapper : MapperAdapter<CardAction, Action>() {
    override fun map(from: CardAction): Action {
        // A missing title becomes an empty string, so every action gets a non-null title.
        val title = from.title.orEmpty()
        // The type is lowercased first, so "ImBack" and "imback" match alike, and a null or
        // unknown type gives an UNKNOWN action with no request. For imback, the text sent falls
        // back to the title when the value has no text.
        return when (from.type?.lowercase()) {
            "imback" -> Action(title, Action.ActionType.IMBACK, from.image,
                ImBackAssistantRequest(title, ImBackValue(from.value?.text ?: title)))
            "postback" -> Action(title, Action.ActionType.POSTBACK, from.image,
                PostBackAssistantRequest(title, Intent(from.value?.intent.orEmpty(), from.value?.entities)))
            "openurl" -> OpenUrlAction(title, from.image, from.value?.url.orEmpty())
            else -> Action(title, Action.ActionType.UNKNOWN, from.image)
        }
    }
}

/** The stored conversation config as the assistant uses it. */
fun com.elrefen.assistant.data.model.AssistantConversationConfigDO.toAssistantConversationConfig() =
    com.elrefen.assistant.data.model.AssistantConversationConfig(
        token, auraId, channelId, auraDeploymentEnvironment, auraCognitiveApisEndpoint, directLineApisEndpoint
    )
