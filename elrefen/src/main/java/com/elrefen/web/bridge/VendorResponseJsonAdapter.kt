/*
 * Converts VendorResponse to and from a JSON object holding one required string, "vendor". Reading
 * matches each name against a prebuilt options table and hands the value to a String adapter, and
 * writing emits just that one field.
 */
package com.elrefen.web.bridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VendorResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VendorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("vendor")

    private val vendorAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "vendor")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("VendorResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): VendorResponse {
        var vendor: String? = null


        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 means the name is "vendor"; -1 covers any other name, whose name and value
            // are both skipped so unknown fields are ignored.
            when (reader.selectName(options)) {
                0 -> vendor = vendorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vendor",
                    "vendor", reader)

                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // A missing key leaves vendor null and throws here; for example {} fails, while
        // {"vendor":"x","extra":1} yields vendor "x".
        return VendorResponse(
            vendor = vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: VendorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vendor")
        vendorAdapter.toJson(writer, value_.vendor)
        writer.endObject()
    }
}
