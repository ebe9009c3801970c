/*
 * Converts DiscountCodeSubscriptionFlowContentDto to and from a JSON object with a nested
 * completedAction object plus name and category strings. Reading collects each field into a
 * nullable local, delegates completedAction to Moshi's ActionDto adapter, and builds the object
 * only after the whole object has been read. Writing emits the three keys in a fixed order.
 */
package com.elrefen.loyalty.subscriptionflow.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DiscountCodeSubscriptionFlowContentDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscountCodeSubscriptionFlowContentDto>() {
    /**
     * The position of each name here is the index selectName returns, so 0, 1 and 2 in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("completedAction", "name",
            "category")

    private val completedActionAdapter: JsonAdapter<ActionDto> =
            moshi.adapter(ActionDto::class.java, emptySet(), "completedAction")

    /**
     * The same String adapter serves both name and category, since Moshi returns one adapter for
     * the type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    override fun fromJson(reader: JsonReader): DiscountCodeSubscriptionFlowContentDto {
        var completedAction: ActionDto? = null
        var name: String? = null
        var category: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested object is read in full by the ActionDto adapter, so errors inside it,
                // such as a missing url, surface from here.
                0 -> completedAction = completedActionAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("completedAction", "completedAction", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "category", "category", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in argument order, so with both completedAction and name absent, the error
        // reports completedAction.
        return DiscountCodeSubscriptionFlowContentDto(
            completedAction = completedAction ?: throw Util.missingProperty("completedAction",
                    "completedAction", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            category = category ?: throw Util.missingProperty("category", "category", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DiscountCodeSubscriptionFlowContentDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are always written as completedAction, name, category, whatever order they were
        // read in.
        writer.name("completedAction")
        completedActionAdapter.toJson(writer, value_.completedAction)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.endObject()
    }

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("DiscountCodeSubscriptionFlowContentDto")
        append(')')
    }
}
