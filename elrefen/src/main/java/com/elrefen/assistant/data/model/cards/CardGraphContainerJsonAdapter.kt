/*
 * Converts a CardGraphContainer to and from a JSON object with a single graphs array, read and
 * written through a list adapter whose elements use Moshi's adapter for Graph. Only the graphs key
 * is read. Spacing, hasSeparator and any other key are skipped, because the container fixes those
 * values itself.
 */
package com.elrefen.assistant.data.model.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class CardGraphContainerJsonAdapter(moshi: Moshi) : JsonAdapter<CardGraphContainer>() {

    private val options: JsonReader.Options = JsonReader.Options.of("graphs")
    private val graphsAdapter: JsonAdapter<List<Graph>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Graph::class.java),
            emptySet(), "graphs")

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(")
        .append("CardGraphContainer").append(')') }

    override fun fromJson(reader: JsonReader): CardGraphContainer {
        reader.beginObject()
        var graphs: List<Graph>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null graphs value throws, while an empty array gives a container with no
                // graphs.
                0 -> graphs = graphsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("graphs",
                    "graphs", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardGraphContainer(
            graphs = graphs ?: throw Util.missingProperty("graphs", "graphs", reader)
        )
    }

    /**
     * Only graphs is written, so the spacing and separator passed to the component never appear in
     * the output.
     */
    override fun toJson(writer: JsonWriter, value_: CardGraphContainer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("graphs")
        graphsAdapter.toJson(writer, value_.graphs)
        writer.endObject()
    }
}
