/*
 * Converts Action values to and from JSON, choosing the shape by the "type" key. Deserialization
 * hands OPENURL objects to OpenUrlAction and builds every other type by hand from title, icon and
 * request. When the input is not usable, it falls back to a default Action. Serialization mirrors
 * this, writing for non-OPENURL actions the same four keys that deserialize reads.
 */
package com.elrefen.assistant.data.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.elrefen.assistant.data.model.Action
import com.elrefen.assistant.data.model.AssistantRequest
import com.elrefen.assistant.data.model.OpenUrlAction
import java.lang.reflect.Type

class ActionTypeAdapter : JsonDeserializer<Action>, JsonSerializer<Action> {

    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): Action {
        if (!jsonElement.isJsonObject) {
            return Action()
        }
        val jsonObject = jsonElement.asJsonObject
        if (!jsonObject.has("type")) {
            return Action()
        }
        // The type string is converted by Action.ActionType.fromString, while serialize writes it
        // with toString, so the two must agree for a round trip to keep the same action type.
        val typeString = jsonObject["type"].asString
        var actionType = Action.ActionType.fromString(typeString)
        when (actionType) {
            Action.ActionType.OPENURL -> {
                return context.deserialize(jsonObject, OpenUrlAction::class.java)
            }
            else -> {
                // All three keys are needed; if any one of them is absent the whole object becomes
                // a default Action rather than a partly filled one.
                if (!jsonObject.has("title") || !jsonObject.has("icon") || !jsonObject.has("request")) {
                    return Action()
                }
                val title = jsonObject["title"].asString
                val icon = jsonObject["icon"].asString
                // The request subtree is decoded through the context as AssistantRequest, so any
                // adapter registered for that type applies to it.
                val request =
                    context.deserialize<Any>(
                        jsonObject["request"],
                        AssistantRequest::class.java
                    ) as AssistantRequest
                return Action(title, actionType, icon, request)
            }
        }
    }

    override fun serialize(
        action: Action,
        type: Type,
        context: JsonSerializationContext
    ): JsonElement {
        when (action.type) {
            Action.ActionType.OPENURL -> {
                return context.serialize(action, OpenUrlAction::class.java)
            }
            else -> {
                val jsonObject = JsonObject()
                jsonObject.addProperty("type", action.type.toString())
                jsonObject.addProperty("title", action.title)
                jsonObject.addProperty("icon", action.icon)
                jsonObject.add("request", context.serialize(action.request, AssistantRequest::class.java))
                return jsonObject
            }
        }
    }
}
