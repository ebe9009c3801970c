package com.elrefen.assistant.data.model.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

// The parts of an assistant card, as the card renderers draw them.

@JsonClass(generateAdapter = true)
class CardColumn(
    @Json(name = "components") val components: List<CardComponent>,
    spacing: SpacingStyle,
    hasSeparator: Boolean
) : CardComponent(CardComponentType.Column, spacing, hasSeparator)

@JsonClass(generateAdapter = true)
class CardColumnSet(
    @Json(name = "columns") val columns: List<CardColumn>,
    spacing: SpacingStyle,
    hasSeparator: Boolean
) : CardComponent(CardComponentType.ColumnSet, spacing, hasSeparator)

@JsonClass(generateAdapter = true)
class CardContainer(
    @Json(name = "components") val components: List<CardComponent>,
    @Json(name = "action") val action: CardAction?,
    spacing: SpacingStyle,
    hasSeparator: Boolean
) : CardComponent(CardComponentType.Container, spacing, hasSeparator)

@JsonClass(generateAdapter = true)
class CardImageSet(
    @Json(name = "cardImages") val cardImages: List<CardImage>,
    spacing: SpacingStyle,
    hasSeparator: Boolean
) : CardComponent(CardComponentType.ImageSet, spacing, hasSeparator)

@JsonClass(generateAdapter = true)
class CardFactSet(
    @Json(name = "cardFacts") val cardFacts: List<CardFact>,
    spacing: SpacingStyle,
    hasSeparator: Boolean
) : CardComponent(CardComponentType.FactSet, spacing, hasSeparator)

@JsonClass(generateAdapter = true)
class CardFact(
    @Json(name = "title") val title: String?,
    @Json(name = "value") val value: String?,
    spacing: SpacingStyle = SpacingStyle.DEFAULT,
    hasSeparator: Boolean = false
) : CardComponent(CardComponentType.Fact, spacing, hasSeparator)

@JsonClass(generateAdapter = true)
class CardGraph(@Json(name = "graph") val graph: Graph) :
    CardComponent(CardComponentType.Graph, SpacingStyle.DEFAULT, false)

/** A part the app does not know how to draw. */
class CardUnknown : CardComponent(CardComponentType.Unknown, SpacingStyle.DEFAULT, false)

/** An action of a card; its type tells which kind it is. */
@JsonClass(generateAdapter = true)
open class CardAction(@Json(name = "type") val type: String) : Serializable

@JsonClass(generateAdapter = true)
class CardActionOpenUrl(@Json(name = "title") val title: String, @Json(name = "url") val url: String) :
    CardAction("Action.OpenUrl")

@JsonClass(generateAdapter = true)
class CardActionSubmit(@Json(name = "title") val title: String) : CardAction("Action.Submit")

/** A graph of a type the app does not know. */
class UnknownGraph : Graph(GraphType.UNKNOWN)

/** A bar that counts days rather than a volume. */
fun RemainingBar.isDays(): Boolean = max.locatedUnit.contains("day", ignoreCase = true)
