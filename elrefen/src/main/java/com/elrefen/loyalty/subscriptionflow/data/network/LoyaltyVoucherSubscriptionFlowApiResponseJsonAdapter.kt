/*
 * Converts LoyaltyVoucherSubscriptionFlowApiResponse to and from a JSON object with a single
 * "content" key, delegating the nested value to an adapter from Moshi. While reading, a mask
 * records whether content arrived. A complete read uses the ordinary constructor. A missing key
 * instead routes through a cached reflective constructor that substitutes the default content
 * declared on the class. Writing always emits the content key, even when it holds that default.
 */
package com.elrefen.loyalty.subscriptionflow.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class LoyaltyVoucherSubscriptionFlowApiResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<LoyaltyVoucherSubscriptionFlowApiResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val contentAdapter: JsonAdapter<VoucherSubscriptionFlowContentDto> =
        moshi.adapter(
            VoucherSubscriptionFlowContentDto::class.java, emptySet(), "content",
        )

    @Volatile
    private var constructorRef: Constructor<LoyaltyVoucherSubscriptionFlowApiResponse>? = null

    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("LoyaltyVoucherSubscriptionFlowApiResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): LoyaltyVoucherSubscriptionFlowApiResponse {
        var content: VoucherSubscriptionFlowContentDto? = null
        // Each set bit marks a parameter to default; bit 0 is content.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Null content is rejected; only a missing key lets the default apply.
                    content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Trace: reading "content" clears bit 0, giving 0xfffffffe, so the direct path runs; no
        // "content" key leaves -1, and passing that mask makes the constructor use the default
        // VoucherSubscriptionFlowContentDto.
        return if (mask0 == 0xfffffffe.toInt()) {
            LoyaltyVoucherSubscriptionFlowApiResponse(
                content = content!!,
            )
        } else {
            val localConstructor: Constructor<LoyaltyVoucherSubscriptionFlowApiResponse> =
                this.constructorRef ?: LoyaltyVoucherSubscriptionFlowApiResponse::class.java.getDeclaredConstructor(
                    VoucherSubscriptionFlowContentDto::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that the defaults constructor requires.
            localConstructor.newInstance(
                content,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LoyaltyVoucherSubscriptionFlowApiResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
