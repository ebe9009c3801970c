/*
 * Reads and writes SendLoyaltyExperienceSubscriptionDataApiRequest as a JSON object that holds
 * "id" and "context". The string goes to Moshi's String adapter, and the context goes to whatever
 * adapter Moshi supplies for ExperienceSubscriptionContextDto. Decoding accepts the keys in any
 * order and skips unrecognised ones, but both values must appear and be non-null.
 */
package com.elrefen.loyalty.subscriptionflow.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SendLoyaltyExperienceSubscriptionDataApiRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SendLoyaltyExperienceSubscriptionDataApiRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "context")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Both adapters are resolved once, at construction, and are then reused on every call.
     */
    private val contextAdapter: JsonAdapter<ExperienceSubscriptionContextDto> = moshi.adapter(ExperienceSubscriptionContextDto::class.java, emptySet(), "context")

    /**
     * 69 is 21 for the prefix, plus 47 for the class name, plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(69) {
            append("GeneratedJsonAdapter(").append("SendLoyaltyExperienceSubscriptionDataApiRequest").append(')') }

    override fun fromJson(reader: JsonReader): SendLoyaltyExperienceSubscriptionDataApiRequest = reader.run {
        beginObject()
        var id: String? = null
        var context: ExperienceSubscriptionContextDto? = null
        while(hasNext()) {
            when(selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    if(id == null) {
                        throw Util.unexpectedNull(
                            "id", "id", reader)
                    }
                }
                1 -> {
                    context = contextAdapter.fromJson(reader)
                    // This fails on "context": null, while a missing key reaches the check after
                    // endObject instead.
                    if(context == null) {
                        throw Util.unexpectedNull(
                            "context", "context", reader)
                    }
                }
                -1 -> {
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()

        // Both checks run after endObject, so the whole object has already been consumed even when
        // a property is absent.
        if(id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if(context == null) {
            throw Util.missingProperty("context", "context", reader)
        }
        return SendLoyaltyExperienceSubscriptionDataApiRequest(id, context)
    }

    override fun toJson(writer: JsonWriter, value_: SendLoyaltyExperienceSubscriptionDataApiRequest?) {
        // A null value is refused outright; wrapping this adapter with nullSafe() lets null be
        // written as JSON null.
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
