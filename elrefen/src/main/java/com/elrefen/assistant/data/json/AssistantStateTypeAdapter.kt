/*
 * Chooses the concrete AssistantStateData class for a JSON object from its "type" string and lets
 * the context fill it. Serialization writes each state by its runtime class. Non-objects, and
 * objects without "type", return the shared UnknownStateData instance directly.
 */
package com.elrefen.assistant.data.json

import com.elrefen.assistant.data.model.DiscoverabilityStateData
import com.elrefen.assistant.data.model.ListeningStateData
import com.elrefen.assistant.data.model.ThinkingStateData
import com.elrefen.assistant.data.model.UnknownStateData
import com.elrefen.assistant.data.model.WritingStateData
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.elrefen.assistant.data.model.AssistantStateData
import com.elrefen.assistant.data.model.ConversationInitialStateData
import com.elrefen.assistant.data.model.ErrorStateData
import com.elrefen.assistant.data.model.ShowingResponseStateData
import java.lang.reflect.Type

internal class AssistantStateTypeAdapter : JsonDeserializer<AssistantStateData>, JsonSerializer<AssistantStateData> {

    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): AssistantStateData {
        if (!jsonElement.isJsonObject) {
            return UnknownStateData
        }
        val jsonObject = jsonElement.asJsonObject
        if (!jsonObject.has("type")) {
            return UnknownStateData
        }
        val assistantStateDataType = jsonObject["type"].asString
        val calledClass: Class<out AssistantStateData>
        // The type strings are fixed snake_case literals. For example, {"type":"showing_response"}
        // selects ShowingResponseStateData, while an unlisted value such as "idle" goes to
        // UnknownStateData.
        when (assistantStateDataType) {
            "listening" -> calledClass = ListeningStateData::class.java
            "showing_response" -> calledClass = ShowingResponseStateData::class.java
            "error" -> calledClass = ErrorStateData::class.java
            "thinking" -> calledClass = ThinkingStateData::class.java
            "writing" -> calledClass = WritingStateData::class.java
            "conversation_initial" -> calledClass = ConversationInitialStateData::class.java
            "discoverability" -> calledClass = DiscoverabilityStateData::class.java
            else -> calledClass = UnknownStateData::class.java
        }
        // The full object is passed on with its "type" key, so the chosen class reads its fields
        // from the same JSON.
        return context.deserialize(jsonObject, calledClass)
    }

    override fun serialize(
        assistantState: AssistantStateData,
        type: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // Using the runtime class means that subclass fields are written, rather than only those
        // declared on AssistantStateData.
        return context.serialize(assistantState, assistantState.javaClass)
    }
}
