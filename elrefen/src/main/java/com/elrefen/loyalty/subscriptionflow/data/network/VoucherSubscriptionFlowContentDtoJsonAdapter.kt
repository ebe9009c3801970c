/*
 * Reads and writes a voucher flow's content as JSON, matching each key by its position in options
 * and passing values to adapters taken from the given Moshi instance. fromJson accepts the keys in
 * any order and skips unknown ones. It throws on a key whose value is JSON null, and on a key left
 * absent once the object is read. toJson always writes the three keys in one fixed order.
 */
package com.elrefen.loyalty.subscriptionflow.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Reads and writes a voucher's flow content; all three fields are required. */
class VoucherSubscriptionFlowContentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<VoucherSubscriptionFlowContentDto>() {
    /**
     * selectName returns these positions: 0 for completedAction, 1 for name and 2 for category; an
     * unknown key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("completedAction", "name", "category")

    private val actionDtoAdapter: JsonAdapter<ActionDto> = moshi.adapter(ActionDto::class.java, emptySet(), "completedAction")

    /**
     * One String adapter serves both name and category.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): VoucherSubscriptionFlowContentDto {
        var completedAction: ActionDto? = null
        var name: String? = null
        var category: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: in {"name":"A","extra":1,...} the key "extra" gives -1, so its name and
            // value are skipped and the loop goes on.
            when (reader.selectName(options)) {
                0 -> completedAction = actionDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("completedAction", "completedAction", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key leaves its local null, so missingProperty is thrown only after the whole
        // object has been consumed.
        return VoucherSubscriptionFlowContentDto(
            completedAction = completedAction ?: throw Util.missingProperty("completedAction", "completedAction", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            category = category ?: throw Util.missingProperty("category", "category", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VoucherSubscriptionFlowContentDto?) {
        // A null value is refused rather than written as JSON null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("completedAction")
        actionDtoAdapter.toJson(writer, value_.completedAction)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VoucherSubscriptionFlowContentDto)"
}
