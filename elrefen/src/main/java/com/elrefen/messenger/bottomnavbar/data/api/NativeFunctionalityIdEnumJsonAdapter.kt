/*
 * Reads and writes NativeFunctionalityIdDTO as a JSON string. Strings that are not recognised
 * become UNKNOWN, so a new server value does not fail the whole parse.
 */
package com.elrefen.messenger.bottomnavbar.data.api

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.elrefen.commons.log.Logger
import com.elrefen.messenger.bottomnavbar.data.api.FunctionalityDTO.NativeFunctionalityDTO.NativeFunctionalityIdDTO

class NativeFunctionalityIdEnumJsonAdapter :
    JsonAdapter<FunctionalityDTO.NativeFunctionalityDTO.NativeFunctionalityIdDTO>() {

    @FromJson
    override fun fromJson(reader: JsonReader): FunctionalityDTO.NativeFunctionalityDTO.NativeFunctionalityIdDTO? {
        return try {
            // Only IllegalArgumentException from fromValue is caught. A JSON null or a non-string
            // token makes nextString throw JsonDataException, which propagates to the caller.
            NativeFunctionalityIdDTO.fromValue(value = reader.nextString())
        } catch (e: IllegalArgumentException) {
            Logger.e(TAG, "Error parsing NativeFunctionalityId icon: $e")
            NativeFunctionalityIdDTO.UNKNOWN
        }
    }

    @ToJson
    override fun toJson(
        writer: JsonWriter,
        value: FunctionalityDTO.NativeFunctionalityDTO.NativeFunctionalityIdDTO?
    ) {
        // The enum is written through toString(), so it reads back correctly only if fromValue
        // accepts that same text. A null value writes a JSON null.
        value?.let { writer.value(it.toString()) } ?: writer.nullValue()
    }

    companion object {
        private const val TAG = "NativeFunctionalityIdEnumJsonAdapter"
    }
}
