/*
 * Converts ReceiptCard to and from a JSON object with eight optional keys. The constructor builds
 * one Moshi adapter for each of the buttons, facts and items lists and one for the tap CardAction.
 * A single String adapter is shared by tax, title, total and vat. fromJson scans the object once,
 * holding each recognised value in a local with a matching set flag, and then copies only the
 * flagged values onto a new ReceiptCard. toJson writes all eight keys in alphabetical order.
 */
package com.elrefen.directline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReceiptCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReceiptCard>() {
    /**
     * selectName returns a position in this list, so buttons is 0 and vat is 7. The when branches
     * in fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "buttons",
        "facts",
        "items",
        "tap",
        "tax",
        "title",
        "total",
        "vat"
    )

    // ktlint-disable parameter-list-wrapping
    private val buttonsAdapter: JsonAdapter<MutableList<CardAction>?> =
        moshi.adapter<MutableList<CardAction>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                CardAction::class.java
            ),
            emptySet(), "buttons"
        )
    // ktlint-enable parameter-list-wrapping

    // ktlint-disable parameter-list-wrapping
    private val factsAdapter: JsonAdapter<MutableList<Fact>?> =
        moshi.adapter<MutableList<Fact>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                Fact::class.java
            ),
            emptySet(), "facts"
        )
    // ktlint-enable parameter-list-wrapping

    // ktlint-disable parameter-list-wrapping
    private val itemsAdapter: JsonAdapter<MutableList<ReceiptItem>?> =
        moshi.adapter<MutableList<ReceiptItem>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                ReceiptItem::class.java
            ),
            emptySet(), "items"
        )
    // ktlint-enable parameter-list-wrapping

    // ktlint-disable parameter-list-wrapping
    private val tapAdapter: JsonAdapter<CardAction?> =
        moshi.adapter<CardAction?>(
            CardAction::class.java, emptySet(),
            "tap"
        )
    // ktlint-enable parameter-list-wrapping

    // ktlint-disable parameter-list-wrapping
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java, emptySet(),
            "tax"
        )
    // ktlint-enable parameter-list-wrapping

    override fun toString(): String = buildString(33) {
        // 33 is the exact length of the text built here, GeneratedJsonAdapter(ReceiptCard).
        append("GeneratedJsonAdapter(").append("ReceiptCard").append(')')
    }

    /**
     * The reader must be positioned at a JSON object. Any other token makes beginObject throw
     * before any field is read.
     */
    override fun fromJson(reader: JsonReader): ReceiptCard {
        var buttons: MutableList<CardAction>? = null
        var facts: MutableList<Fact>? = null
        var items: MutableList<ReceiptItem>? = null
        var tap: CardAction? = null
        var tax: String? = null
        var title: String? = null
        var total: String? = null
        var vat: String? = null
        // The set flags record which keys appeared in the input, apart from whether their values
        // were null.
        var buttonsSet: Boolean = false
        var factsSet: Boolean = false
        var itemsSet: Boolean = false
        var tapSet: Boolean = false
        var taxSet: Boolean = false
        var titleSet: Boolean = false
        var totalSet: Boolean = false
        var vatSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // No null check is made, so a null returned by an adapter is stored as is,
                    // unlike KeyboardCard's buttons. A key that occurs twice keeps the last value
                    // read.
                    buttons = buttonsAdapter.fromJson(reader)
                    buttonsSet = true
                }
                1 -> {
                    facts = factsAdapter.fromJson(reader)
                    factsSet = true
                }
                2 -> {
                    items = itemsAdapter.fromJson(reader)
                    itemsSet = true
                }
                3 -> {
                    tap = tapAdapter.fromJson(reader)
                    tapSet = true
                }
                4 -> {
                    // tax, title, total and vat all decode through the one stringAdapter, since
                    // they share the String type and request no annotations.
                    tax = stringAdapter.fromJson(reader)
                    taxSet = true
                }
                5 -> {
                    title = stringAdapter.fromJson(reader)
                    titleSet = true
                }
                6 -> {
                    total = stringAdapter.fromJson(reader)
                    totalSet = true
                }
                7 -> {
                    vat = stringAdapter.fromJson(reader)
                    vatSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so the name is skipped first
                    // and then its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys absent from the input leave the new card's default null in place. For example, an
        // object holding only title yields a card with just title set.
        return ReceiptCard().apply {
            if (buttonsSet) {
                this.buttons = buttons
            }
            if (factsSet) {
                this.facts = facts
            }
            if (itemsSet) {
                this.items = items
            }
            if (tapSet) {
                this.tap = tap
            }
            if (taxSet) {
                this.tax = tax
            }
            if (titleSet) {
                this.title = title
            }
            if (totalSet) {
                this.total = total
            }
            if (vatSet) {
                this.vat = vat
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReceiptCard?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("buttons")
        // Whether a null field appears as a JSON null or is omitted depends on the writer's
        // serializeNulls setting.
        buttonsAdapter.toJson(writer, value_.buttons)
        writer.name("facts")
        factsAdapter.toJson(writer, value_.facts)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.name("tap")
        tapAdapter.toJson(writer, value_.tap)
        writer.name("tax")
        stringAdapter.toJson(writer, value_.tax)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("total")
        stringAdapter.toJson(writer, value_.total)
        writer.name("vat")
        stringAdapter.toJson(writer, value_.vat)
        writer.endObject()
    }
}
