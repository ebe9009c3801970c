/*
 * Converts CallInterceptorRequest to and from a JSON object with one deviceInfo key, handing the
 * nested object to a DeviceDTO adapter from the supplied Moshi. Reading stores that value in a
 * local, skips any other key and builds the request only after the object closes.
 */
package com.elrefen.callinterceptor.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CallInterceptorRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<CallInterceptorRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceInfo")

    private val deviceInfoAdapter: JsonAdapter<DeviceDTO> = moshi.adapter(DeviceDTO::class.java,
        emptySet(), "deviceInfo")

    /**
     * The capacity 44 is the length of GeneratedJsonAdapter(CallInterceptorRequest): 21 + 22 + 1.
     */
    public override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("CallInterceptorRequest").append(')') }

    public override fun fromJson(reader: JsonReader): CallInterceptorRequest = reader.run {
        var deviceInfo_: DeviceDTO? = null
        beginObject()
        while (hasNext()) {
            // selectName returns 0 for deviceInfo and -1 for any other name, and a repeated
            // deviceInfo key overwrites the earlier value.
            when (selectName(options)) {
                0 -> deviceInfo_ = deviceInfoAdapter.fromJson(this) ?: throw
                        Util.unexpectedNull("deviceInfo", "deviceInfo", this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // A JSON null fails at once inside the loop, but a missing key is only caught here, so {}
        // throws a missing-property error.
        return CallInterceptorRequest(
            deviceInfo = deviceInfo_ ?: throw Util.missingProperty("deviceInfo", "deviceInfo",
                    this)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CallInterceptorRequest?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            writer.name("deviceInfo")
            deviceInfoAdapter.toJson(writer, value_.deviceInfo)
            endObject()
        }
    }
}
