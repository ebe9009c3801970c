/*
 * Converts a CardGraph to and from a JSON object holding one graph key, and hands the nested
 * object to Moshi's adapter for Graph. The key is required and may not be null, and other keys are
 * skipped.
 */
package com.elrefen.assistant.data.model.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class CardGraphJsonAdapter(moshi: Moshi) : JsonAdapter<CardGraph>() {

    /**
     * Holds one name, so selectName returns 0 for graph and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("graph")
    private val graphAdapter: JsonAdapter<Graph> =
        moshi.adapter(Graph::class.java, emptySet(),
            "graph")

    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(")
        .append("CardGraph").append(')') }

    override fun fromJson(reader: JsonReader): CardGraph {
        reader.beginObject()
        var graph: Graph? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> graph = graphAdapter.fromJson(reader) ?: throw Util.unexpectedNull("graph", "graph",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object, {}, reaches this point with graph still null and throws a
        // missing-property error.
        return CardGraph(
            graph = graph ?: throw Util.missingProperty("graph", "graph", reader)
        )
    }

    /**
     * Writes only the graph key.
     */
    override fun toJson(writer: JsonWriter, value_: CardGraph?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("graph")
        graphAdapter.toJson(writer, value_.graph)
        writer.endObject()
    }
}
