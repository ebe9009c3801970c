/*
 * Converts card components between JSON and their concrete CardComponent subclasses for Gson. On
 * read, deserialize checks for an object with a "type" member, turns that string into a
 * CardComponentType and asks the context to build the same object as the matching class. On write,
 * serialize picks the target class from the component's own type property and hands it back to the
 * context. The two directions stay symmetric only while every CardComponentType constant has a
 * branch in both when expressions.
 */
package com.elrefen.assistant.data.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.elrefen.assistant.data.model.cards.CardColumn
import com.elrefen.assistant.data.model.cards.CardColumnSet
import com.elrefen.assistant.data.model.cards.CardComponent
import com.elrefen.assistant.data.model.cards.CardComponentType
import com.elrefen.assistant.data.model.cards.CardContainer
import com.elrefen.assistant.data.model.cards.CardFact
import com.elrefen.assistant.data.model.cards.CardFactSet
import com.elrefen.assistant.data.model.cards.CardGraph
import com.elrefen.assistant.data.model.cards.CardGraphContainer
import com.elrefen.assistant.data.model.cards.CardImage
import com.elrefen.assistant.data.model.cards.CardImageSet
import com.elrefen.assistant.data.model.cards.CardText
import com.elrefen.assistant.data.model.cards.CardUnknown

import java.lang.reflect.Type

// Maps the "type" field of a card component to its concrete class; anything without a type becomes CardUnknown.
class CardComponentTypeAdapter : JsonDeserializer<CardComponent>, JsonSerializer<CardComponent> {
    /**
     * An element that is not a JSON object, such as an array or a primitive, also yields
     * CardUnknown, so one malformed entry becomes a placeholder instead of stopping the parse at
     * this point.
     */
    override fun deserialize(jsonElement: JsonElement, type: Type, context: JsonDeserializationContext): CardComponent =
        if (jsonElement.isJsonObject) {
            val jsonObject = jsonElement.asJsonObject
            if (jsonObject.has("type")) {
                // valueOf matches the exact, case-sensitive constant name. So "Text" selects
                // CardText, but "text" or a name with no constant throws IllegalArgumentException
                // rather than falling back to CardUnknown.
                when (CardComponentType.valueOf(jsonObject.get("type").asString)) {
                    CardComponentType.Column -> context.deserialize(jsonObject, CardColumn::class.java)
                    CardComponentType.ColumnSet -> context.deserialize(jsonObject, CardColumnSet::class.java)
                    CardComponentType.Text -> context.deserialize(jsonObject, CardText::class.java)
                    CardComponentType.Fact -> context.deserialize(jsonObject, CardFact::class.java)
                    CardComponentType.FactSet -> context.deserialize(jsonObject, CardFactSet::class.java)
                    CardComponentType.Image -> context.deserialize(jsonObject, CardImage::class.java)
                    CardComponentType.ImageSet -> context.deserialize(jsonObject, CardImageSet::class.java)
                    CardComponentType.Container -> context.deserialize(jsonObject, CardContainer::class.java)
                    CardComponentType.GraphContainer -> context.deserialize(jsonObject, CardGraphContainer::class.java)
                    CardComponentType.Graph -> context.deserialize(jsonObject, CardGraph::class.java)
                    // A type of "Unknown" yields a fresh CardUnknown without reading any other
                    // members of the object.
                    CardComponentType.Unknown -> CardUnknown()
                }
            } else {
                CardUnknown()
            }
        } else {
            CardUnknown()
        }

    /**
     * The class comes from the component's type property, not its runtime class, and Gson writes
     * the fields of the class passed in. A component whose type is Text is therefore written with
     * CardText's fields.
     */
    override fun serialize(cardComponent: CardComponent, type: Type, context: JsonSerializationContext): JsonElement =
        when (cardComponent.type) {
            CardComponentType.Column -> context.serialize(cardComponent, CardColumn::class.java)
            CardComponentType.ColumnSet -> context.serialize(cardComponent, CardColumnSet::class.java)
            CardComponentType.Text -> context.serialize(cardComponent, CardText::class.java)
            CardComponentType.Fact -> context.serialize(cardComponent, CardFact::class.java)
            CardComponentType.FactSet -> context.serialize(cardComponent, CardFactSet::class.java)
            CardComponentType.Image -> context.serialize(cardComponent, CardImage::class.java)
            CardComponentType.ImageSet -> context.serialize(cardComponent, CardImageSet::class.java)
            CardComponentType.Container -> context.serialize(cardComponent, CardContainer::class.java)
            CardComponentType.GraphContainer -> context.serialize(cardComponent, CardGraphContainer::class.java)
            CardComponentType.Graph -> context.serialize(cardComponent, CardGraph::class.java)
            // Unlike deserialize, the Unknown case still goes through the context, so any fields
            // CardUnknown declares are written out.
            CardComponentType.Unknown -> context.serialize(cardComponent, CardUnknown::class.java)
        }
}
