/*
 * Reads and writes NicknameDO as a JSON object with the keys nickName and isReadOnly. fromJson
 * keeps one local per key and skips names it does not know. An absent key stays null. toJson emits
 * both keys in a fixed order.
 */
package com.elrefen.personaldata.data.database.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class NicknameDOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NicknameDO>() {
    /**
     * Index 0 is nickName and index 1 is isReadOnly, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nickName", "isReadOnly")

    private val nickNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "nickName")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isReadOnly")

    /**
     * The capacity of 32 equals 21 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("NicknameDO").append(')') }

    override fun fromJson(reader: JsonReader): NicknameDO {
        var nickName: String? = null
        var readOnly: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nickName = nickNameAdapter.fromJson(reader)
                1 -> readOnly = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject needs every name inside to have been consumed. The loop ensures this by
        // reading or skipping each value.
        reader.endObject()
        return NicknameDO(
            nickName = nickName,
            isReadOnly = readOnly
        )
    }

    /**
     * Both keys are always written, in the same order as options, even when their values are null.
     */
    override fun toJson(writer: JsonWriter, value_: NicknameDO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("nickName")
        nickNameAdapter.toJson(writer, value_.nickName)
        writer.name("isReadOnly")
        booleanAdapter.toJson(writer, value_.isReadOnly)
        writer.endObject()
    }
}
