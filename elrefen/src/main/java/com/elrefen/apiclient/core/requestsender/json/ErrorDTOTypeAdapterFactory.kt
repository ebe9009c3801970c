/*
 * Moshi calls create for each type it needs. Only an unannotated JsonRPCError gets this
 * hand-written adapter, wrapped by nullSafe so that a JSON null reads and writes as null.
 */
package com.elrefen.apiclient.core.requestsender.json

import com.elrefen.apiclient.core.jsonrpc.JsonRPCError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Reads the error of a JSON-RPC answer (its kind, text, HTTP code and any data as plain JSON values);
 * other fields are skipped.
 */
class ErrorDTOTypeAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (type == JsonRPCError::class.java && annotations.isEmpty()) ErrorDTOAdapter().nullSafe() else null

    private class ErrorDTOAdapter : JsonAdapter<JsonRPCError>() {
        private val names = JsonReader.Options.of("error", "message", "httpCode", "data")

        /**
         * Fields may come in any order. A missing field stays null, and a repeated field keeps its
         * last value.
         */
        override fun fromJson(reader: JsonReader): JsonRPCError {
            var error: String? = null
            var message: String? = null
            var httpCode: Int? = null
            var data: Any? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(names)) {
                    // A kind that is not a string still reads as its text. A number 5 comes back
                    // as "5.0", because readJsonValue gives numbers as Double.
                    0 -> error = reader.readJsonValue()?.toString()
                    1 -> message = reader.readJsonValue()?.toString()
                    // 404.0 gives 404. A string such as "404" is not a Number, so httpCode stays
                    // null.
                    2 -> httpCode = (reader.readJsonValue() as? Number)?.toInt()
                    3 -> data = reader.readJsonValue()
                    else -> {
                        // selectName returns -1 without reading the unknown name, so the name must
                        // be skipped before its value.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            return JsonRPCError(error, message, httpCode, data)
        }

        /**
         * Null fields write as JSON null only when the writer serializes nulls; otherwise their
         * names are dropped. data goes out as a plain value tree.
         */
        override fun toJson(writer: JsonWriter, value: JsonRPCError?) {
            writer.beginObject()
            writer.name("error").value(value?.error)
            writer.name("message").value(value?.message)
            writer.name("httpCode").value(value?.httpCode)
            writer.name("data").jsonValue(value?.data)
            writer.endObject()
        }
    }
}
