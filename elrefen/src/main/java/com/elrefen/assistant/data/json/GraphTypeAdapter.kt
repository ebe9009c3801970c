/*
 * Converts graphs between JSON and their concrete Graph subclasses for Gson. deserialize reads the
 * "type" string of an object element, turns it into a GraphType and asks the context to build the
 * matching bar or circular class. serialize writes any graph it gets using that graph's runtime
 * class.
 */
package com.elrefen.assistant.data.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.elrefen.assistant.data.model.cards.AllowanceAccountV2Circular
import com.elrefen.assistant.data.model.cards.AllowanceBar
import com.elrefen.assistant.data.model.cards.Graph
import com.elrefen.assistant.data.model.cards.GraphType
import com.elrefen.assistant.data.model.cards.RemainingAccountV2Circular
import com.elrefen.assistant.data.model.cards.RemainingBar
import com.elrefen.assistant.data.model.cards.RemainingCircular
import com.elrefen.assistant.data.model.cards.UnknownGraph

import java.lang.reflect.Type

// Maps the "type" field of a graph to its concrete class; anything without a type becomes UnknownGraph.
class GraphTypeAdapter : JsonDeserializer<Graph>, JsonSerializer<Graph> {

    /**
     * An element that is not a JSON object, such as an array or a primitive, gives UnknownGraph.
     */
    override fun deserialize(jsonElement: JsonElement, type: Type, context: JsonDeserializationContext): Graph =
        if (jsonElement.isJsonObject) {
            val jsonObject = jsonElement.asJsonObject
            if (jsonObject.has("type")) {
                // valueOf needs the exact constant name, such as "REMAINING_CIRCULAR". A
                // lower-case or unlisted name throws IllegalArgumentException instead of producing
                // UnknownGraph.
                when (GraphType.valueOf(jsonObject.get("type").asString)) {
                    GraphType.ALLOWANCE -> context.deserialize<AllowanceBar>(jsonObject, AllowanceBar::class.java)
                    GraphType.REMAINING -> context.deserialize<RemainingBar>(jsonObject, RemainingBar::class.java)
                    GraphType.REMAINING_CIRCULAR -> context.deserialize<RemainingCircular>(
                        jsonObject,
                        RemainingCircular::class.java
                    )
                    GraphType.ALLOWANCE_ACCOUNT_V2_CIRCULAR -> context.deserialize<AllowanceAccountV2Circular>(
                        jsonObject,
                        AllowanceAccountV2Circular::class.java
                    )
                    GraphType.REMAINING_ACCOUNT_V2_CIRCULAR -> context.deserialize<RemainingAccountV2Circular>(
                        jsonObject,
                        RemainingAccountV2Circular::class.java
                    )
                    // UNKNOWN builds an empty UnknownGraph and ignores any other members of the
                    // object.
                    GraphType.UNKNOWN -> UnknownGraph()
                }
            } else {
                UnknownGraph()
            }
        } else {
            UnknownGraph()
        }

    /**
     * Unlike the card adapter, the class comes from the runtime class rather than a type property.
     * So an UnknownGraph is written with UnknownGraph's fields, and no branch here needs changing
     * when a GraphType is added.
     */
    override fun serialize(graph: Graph, type: Type, context: JsonSerializationContext): JsonElement =
        context.serialize(graph, graph::class.java)
}
