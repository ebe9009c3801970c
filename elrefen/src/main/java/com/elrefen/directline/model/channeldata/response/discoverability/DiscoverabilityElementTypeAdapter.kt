/*
 * Gson counterpart of the Moshi element adapter, choosing a DiscoverabilityElementData subtype by
 * the same rules. deserialize checks keys on the JSON object and hands the object to the context
 * together with the chosen concrete class. serialize delegates according to the runtime class.
 */
package com.elrefen.directline.model.channeldata.response.discoverability

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.elrefen.assistant.data.model.discoverability.DiscoverabilityCategoryData
import com.elrefen.assistant.data.model.discoverability.DiscoverabilityElementData
import com.elrefen.assistant.data.model.discoverability.DiscoverabilitySuggestionData
import com.elrefen.assistant.data.model.discoverability.DiscoverabilityTextData
import com.elrefen.assistant.data.model.discoverability.SuggestionType
import java.lang.reflect.Type

class DiscoverabilityElementTypeAdapter : JsonDeserializer<DiscoverabilityElementData>,
    JsonSerializer<DiscoverabilityElementData> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        jsonElement: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): DiscoverabilityElementData {
        // The element must be a JSON object; asJsonObject throws for anything else.
        val jsonObject = jsonElement.asJsonObject
        return when {
            // The suggestions check comes first, so an object with both suggestions and type is
            // always a category.
            jsonObject.has("suggestions") -> context.deserialize<DiscoverabilityCategoryData>(
                jsonObject,
            DiscoverabilityCategoryData::class.java
            )
            // The type value is read as a string and mapped through SuggestionType.get; only TEXT
            // gives DiscoverabilityTextData.
            jsonObject.has("type") -> when (SuggestionType.get(jsonObject["type"].asString)) {
                // Passing the concrete class asks Gson for that subtype's own adapter instead of
                // the one for the base type.
                SuggestionType.TEXT -> context.deserialize<DiscoverabilityTextData>(
                    jsonObject,
                    DiscoverabilityTextData::class.java
                )
                else -> context.deserialize<DiscoverabilitySuggestionData>(
                    jsonObject,
                    DiscoverabilitySuggestionData::class.java
                )
            }
            else -> context.deserialize<DiscoverabilitySuggestionData>(
                jsonObject,
                DiscoverabilitySuggestionData::class.java
            )
        }
    }

    override fun serialize(
        discoverabilityElement: DiscoverabilityElementData,
        type: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // As an expression with no else branch, this when compiles only if the three branches
        // cover every DiscoverabilityElementData subtype, so a new subtype needs a branch here.
        val jsonElementsuggestion : JsonElement = when (discoverabilityElement) {
            is DiscoverabilityCategoryData -> context.serialize(
                discoverabilityElement,
                DiscoverabilityCategoryData::class.java
            )
            is DiscoverabilitySuggestionData -> context.serialize(
                discoverabilityElement,
                DiscoverabilitySuggestionData::class.java
            )
            is DiscoverabilityTextData -> context.serialize(
                discoverabilityElement,
                DiscoverabilityTextData::class.java
            )
        }
        return jsonElementsuggestion
    }

    companion object
}
