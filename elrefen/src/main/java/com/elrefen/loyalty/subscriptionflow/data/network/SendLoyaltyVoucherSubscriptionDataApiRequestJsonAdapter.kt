/*
 * Maps SendLoyaltyVoucherSubscriptionDataApiRequest onto a JSON object with two keys, "id" and
 * "context", using Moshi adapters for String and for VoucherSubscriptionContextDto. On reading,
 * keys may come in any order, other keys are discarded, and a null or missing value raises an
 * error. On writing, "id" always comes before "context".
 */
package com.elrefen.loyalty.subscriptionflow.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SendLoyaltyVoucherSubscriptionDataApiRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SendLoyaltyVoucherSubscriptionDataApiRequest>() {
    /**
     * The order of the names matters: selectName answers 0 for "id" and 1 for "context", which
     * matches the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "context")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val contextAdapter: JsonAdapter<VoucherSubscriptionContextDto> = moshi.adapter(VoucherSubscriptionContextDto::class.java, emptySet(), "context")

    /**
     * 66 = 21 for "GeneratedJsonAdapter(" + 44 for the class name + 1 for ")".
     */
    override fun toString(): String = buildString(66) {
            append("GeneratedJsonAdapter(").append("SendLoyaltyVoucherSubscriptionDataApiRequest").append(')') }

    override fun fromJson(reader: JsonReader): SendLoyaltyVoucherSubscriptionDataApiRequest = reader.run {
        beginObject()
        var id: String? = null
        var context: VoucherSubscriptionContextDto? = null
        while(hasNext()) {
            when(selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // A JSON null for "id" throws here, while leaving "id" out altogether is
                    // reported after the loop.
                    if(id == null) {
                        throw Util.unexpectedNull(
                            "id", "id", reader)
                    }
                }
                1 -> {
                    context = contextAdapter.fromJson(reader)
                    if(context == null) {
                        throw Util.unexpectedNull(
                            "context", "context", reader)
                    }
                }
                -1 -> {
                    // skipName must come before skipValue, so the reader moves past the key and
                    // then past its whole value.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()

        // If "id" appears twice, the later value replaces the earlier one; only a key that was
        // never seen reaches these throws.
        if(id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if(context == null) {
            throw Util.missingProperty("context", "context", reader)
        }
        return SendLoyaltyVoucherSubscriptionDataApiRequest(id, context)
    }

    override fun toJson(writer: JsonWriter, value_: SendLoyaltyVoucherSubscriptionDataApiRequest?) {
        if(null == value_) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.run {
                beginObject()
                name("id")
                idAdapter.toJson(writer, value_.id)
                name("context")
                contextAdapter.toJson(writer, value_.context)
                endObject()
            }
        }
    }
}
