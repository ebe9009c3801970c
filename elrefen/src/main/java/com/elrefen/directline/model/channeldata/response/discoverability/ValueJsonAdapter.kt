/*
 * Reads and writes Value as a JSON object with intent and entities keys, decoding into local
 * variables and building Value only once the object closes. Entities go through Moshi's adapter
 * for List<Map<String, String>>, so each entry must be an object whose values are strings.
 */
package com.elrefen.directline.model.channeldata.response.discoverability

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ValueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Value>() {
    private val options: JsonReader.Options =
        JsonReader
            .Options
            .of(
                "intent",
                "entities",
            )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "intent",
        )

    /**
     * The nested parameterized type describes a list whose entries are maps, for example
     * [{"k":"v"}]; entity keys and values are both strings.
     */
    private val listOfMapOfStringAdapter: JsonAdapter<List<Map<String, String>>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                ),
            ),
            emptySet(),
            "entities",
        )

    override fun fromJson(reader: JsonReader): Value {
        var intent: String? = null
        var entities: List<Map<String, String>>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is intent and 1 is entities, following the Options order; any other key
            // returns -1 and is skipped.
            when (reader.selectName(options)) {
                0 ->
                    intent =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "intent",
                                "intent",
                                reader,
                            )

                // An explicit null for entities fails at once, but an empty array is accepted and
                // yields an empty list.
                1 ->
                    entities =
                        listOfMapOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "entities",
                                "entities",
                                reader,
                            )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing intent or entities key throws missingProperty here, after the whole object has
        // been read.
        return Value(
            intent =
                intent
                    ?: throw Util.missingProperty(
                        "intent",
                        "intent",
                        reader,
                    ),
            entities =
                entities
                    ?: throw Util.missingProperty(
                        "entities",
                        "entities",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Value?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Both keys are always written, in the order intent then entities.
        writer.beginObject()
        writer.name("intent")
        stringAdapter.toJson(
            writer,
            value_.intent,
        )
        writer.name("entities")
        listOfMapOfStringAdapter.toJson(
            writer,
            value_.entities,
        )
        writer.endObject()
    }

    /**
     * 27 matches the length of GeneratedJsonAdapter(Value): 21 + 5 + 1.
     */
    override fun toString(): String =
        buildString(27) {
            append("GeneratedJsonAdapter(")
            append("Value")
            append(')')
        }
}
