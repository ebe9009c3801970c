/*
 * Converts SendLoyaltyDiscountCodeSubscriptionDataApiRequest to and from a JSON object with the
 * keys "id" and "context". Each value is handed to an adapter taken from the Moshi instance.
 * fromJson accepts the keys in any order, ignores unknown keys, and rejects values that are null
 * or absent. toJson writes both keys in a fixed order.
 */
package com.elrefen.loyalty.subscriptionflow.data.network


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SendLoyaltyDiscountCodeSubscriptionDataApiRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SendLoyaltyDiscountCodeSubscriptionDataApiRequest>() {
    /**
     * selectName returns the position in this list, so 0 means "id", 1 means "context" and -1
     * means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "context")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val contextAdapter: JsonAdapter<PassThroughType> = moshi.adapter(PassThroughType::class.java, emptySet(), "context")

    /**
     * The capacity of 71 is the exact output length: 21 characters of prefix, 49 of class name and
     * 1 closing parenthesis.
     */
    override fun toString(): String = buildString(71) {
            append("GeneratedJsonAdapter(").append("SendLoyaltyDiscountCodeSubscriptionDataApiRequest").append(')') }

    override fun fromJson(reader: JsonReader): SendLoyaltyDiscountCodeSubscriptionDataApiRequest = reader.run {
        beginObject()
        var id: String? = null
        var context: PassThroughType? = null
        while(hasNext()) {
            when(selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, while an absent key is caught only
                    // after the loop.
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
                    // Unknown keys and their values, including nested objects, are consumed so the
                    // loop can go on to the next key.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()

        // A repeated key overwrites its earlier value, so the last one wins; these checks fire
        // only when a key never appeared.
        if(id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if(context == null) {
            throw Util.missingProperty("context", "context", reader)
        }
        return SendLoyaltyDiscountCodeSubscriptionDataApiRequest(id, context)
    }

    override fun toJson(writer: JsonWriter, value_: SendLoyaltyDiscountCodeSubscriptionDataApiRequest?) {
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
