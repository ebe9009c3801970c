/*
 * Maps JSON to an AssistantIntent by its "screen" value and back. SUPPORT becomes an
 * AssistantIntentHandover filled by the context, and everything else becomes an
 * AssistantIntentUnknown.
 */
package com.elrefen.assistant.data.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.elrefen.assistant.data.model.AssistantIntent
import com.elrefen.assistant.data.model.AssistantIntentHandover
import com.elrefen.assistant.data.model.AssistantIntentUnknown
import java.lang.reflect.Type

internal class AssistantIntentTypeAdapter : JsonDeserializer<AssistantIntent>, JsonSerializer<AssistantIntent> {

    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): AssistantIntent {
        if (jsonElement.isJsonObject) {
            val jsonObject = jsonElement.asJsonObject
            if (jsonObject.has("screen")) {
                val screen = jsonObject["screen"].asString
                // valueOf needs the exact constant name, so in that case the JSON must carry, for
                // example, "SUPPORT" with that spelling and case.
                val assistantScreen = AssistantIntent.AssistantScreen.valueOf(screen)
                return when (assistantScreen) {
                    AssistantIntent.AssistantScreen.SUPPORT -> return context.deserialize(jsonObject, AssistantIntentHandover::class.java)
                    AssistantIntent.AssistantScreen.UNKNOWN -> AssistantIntentUnknown()
                }
            }
        }
        // A non-object element, or an object without "screen", gives an empty
        // AssistantIntentUnknown.
        return AssistantIntentUnknown()
    }

    override fun serialize(
        assistantIntent: AssistantIntent,
        type: Type,
        context: JsonSerializationContext
    ): JsonElement {
        if (assistantIntent.screen == AssistantIntent.AssistantScreen.SUPPORT) {
            return context.serialize(assistantIntent, AssistantIntentHandover::class.java)
        }
        // Any screen other than SUPPORT, including UNKNOWN, is written using the
        // AssistantIntentUnknown class, matching what deserialize returns for it.
        return context.serialize(assistantIntent, AssistantIntentUnknown::class.java)
    }
}
