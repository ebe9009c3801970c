/*
 * Reads and writes the DiscoverabilityElementData subtypes with Moshi by inspecting keys. fromJson
 * first loads the whole value as a plain map, so it can look at its keys before choosing a
 * concrete class. It then converts that map with the chosen class's adapter. toJson picks the
 * adapter from the value's runtime class.
 */
package com.elrefen.directline.model.channeldata.response.discoverability

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elrefen.assistant.data.model.discoverability.DiscoverabilityCategoryData
import com.elrefen.assistant.data.model.discoverability.DiscoverabilityElementData
import com.elrefen.assistant.data.model.discoverability.DiscoverabilitySuggestionData
import com.elrefen.assistant.data.model.discoverability.DiscoverabilityTextData
import com.elrefen.assistant.data.model.discoverability.SuggestionType
import java.io.IOException

class DiscoverabilityElementDataTypeAdapter(
    private val moshi: Moshi
) : JsonAdapter<DiscoverabilityElementData>() {
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DiscoverabilityElementData? {
        val jsonValue: Any? = reader.readJsonValue()
        // Any object with a suggestions key is a category, even when it also has a type key.
        val isCategory = jsonValue is Map<*, *> && jsonValue.containsKey("suggestions")
        return when {
            isCategory -> moshi.adapter(DiscoverabilityCategoryData::class.java)
                .fromJsonValue(jsonValue)
            else -> {
                // The value must be a JSON object whose type, if present, is a string; anything
                // else fails these casts.
                val type = (jsonValue as Map<String, Any>)["type"]?.let {
                    SuggestionType.get(it as String)
                }
                when {
                    // Only SuggestionType.TEXT selects DiscoverabilityTextData; any other type, or
                    // no usable type, falls back to DiscoverabilitySuggestionData.
                    type != null -> when(type) {
                        SuggestionType.TEXT -> moshi.adapter(DiscoverabilityTextData::class.java)
                            .fromJsonValue(jsonValue)!!
                        else -> moshi.adapter(DiscoverabilitySuggestionData::class.java)
                            .fromJsonValue(jsonValue)!!
                    }
                    else -> moshi.adapter(DiscoverabilitySuggestionData::class.java)
                        .fromJsonValue(jsonValue)!!
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: DiscoverabilityElementData?) {
        // Each subtype is written by its own adapter, so no field records which subtype it was;
        // reading it back relies on the suggestions and type keys in its data.
        when (value) {
            is DiscoverabilityCategoryData -> moshi
                .adapter(DiscoverabilityCategoryData::class.java)
                .toJson(writer, value)
            is DiscoverabilitySuggestionData -> moshi
                .adapter(DiscoverabilitySuggestionData::class.java)
                .toJson(writer, value)
            is DiscoverabilityTextData -> moshi
                .adapter(DiscoverabilityTextData::class.java)
                .toJson(writer, value)
            null -> writer.nullValue()
        }
    }

    companion object
}
