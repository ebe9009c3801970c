/*
 * Maps DeviceDTO to a JSON object with deviceBrand and deviceModel string keys. Parsing fills two
 * nullable locals in whatever order the keys arrive, ignores unknown keys and then requires both
 * once the object ends. Writing puts brand before model.
 */
package com.elrefen.callinterceptor.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DeviceDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceBrand", "deviceModel")

    /**
     * One String adapter serves both fields, since they share a type and carry no qualifier
     * annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "deviceBrand")

    /**
     * The capacity 31 is the length of GeneratedJsonAdapter(DeviceDTO): 21 + 9 + 1.
     */
    public override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("DeviceDTO").append(')') }

    public override fun fromJson(reader: JsonReader): DeviceDTO = reader.run {
        var deviceBrand_: String? = null
        var deviceModel_: String? = null
        beginObject()
        while (hasNext()) {
            // Indexes 0 and 1 follow the order in options. The keys may arrive in either order,
            // and a duplicate key overwrites the earlier value.
            when (selectName(options)) {
                0 -> deviceBrand_ = stringAdapter.fromJson(this) ?: throw
                        Util.unexpectedNull("deviceBrand", "deviceBrand", this)
                1 -> deviceModel_ = stringAdapter.fromJson(this) ?: throw
                        Util.unexpectedNull("deviceModel", "deviceModel", this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // An empty object {} throws for deviceBrand first, because its check runs before the check
        // for deviceModel.
        return DeviceDTO(
            deviceBrand = deviceBrand_ ?: throw Util.missingProperty("deviceBrand", "deviceBrand",
                    this),
            deviceModel = deviceModel_ ?: throw Util.missingProperty("deviceModel", "deviceModel",
                    this)
        )
    }

     override fun toJson(writer: JsonWriter, value_: DeviceDTO?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            writer.name("deviceBrand")
            stringAdapter.toJson(writer, value_.deviceBrand)
            writer.name("deviceModel")
            stringAdapter.toJson(writer, value_.deviceModel)
            endObject()
        }
    }
}
