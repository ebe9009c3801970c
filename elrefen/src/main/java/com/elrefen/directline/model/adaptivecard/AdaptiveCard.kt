package com.elrefen.directline.model.adaptivecard

import com.elrefen.directline.model.AttachmentContent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** An adaptive card: its body elements, its actions and an optional header image. */
@JsonClass(generateAdapter = true)
class AdaptiveCard(
    val type: String? = "AdaptiveCard",
    val actions: List<AdaptiveCardAction>? = null,
    val body: List<AdaptiveCardElement>? = null,
    val version: String? = null,
    val minVersion: String? = null,
    val fallbackText: String? = null,
    val speak: String? = null,
    val headerImage: String? = null
) : AttachmentContent()

/** A container of card elements, with an optional action for a tap on it. */
@JsonClass(generateAdapter = true)
class AdaptiveCardContainer(
    val items: List<AdaptiveCardElement>,
    val selectAction: AdaptiveCardAction? = null,
    val style: String? = null,
    val id: String = ""
) : AdaptiveCardElement("Container")

/** A row of columns. */
@JsonClass(generateAdapter = true)
class AdaptiveCardColumnSet(
    val columns: List<AdaptiveCardColumn>,
    val selectAction: Any? = null,
    val id: String? = null
) : AdaptiveCardElement("ColumnSet")

/** The size of the images of an image set. */
enum class ImageSize {
    @Json(name = "auto") AUTO,
    @Json(name = "stretch") STRETCH,
    @Json(name = "small") SMALL,
    @Json(name = "medium") MEDIUM,
    @Json(name = "large") LARGE
}

/** A set of images. */
@JsonClass(generateAdapter = true)
class AdaptiveCardImageSet(
    val images: List<AdaptiveCardImageElement>,
    val imageSize: ImageSize? = null,
    val id: String? = null
) : AdaptiveCardElement("ImageSet")

/** One fact of a fact set: a title and its value. */
@JsonClass(generateAdapter = true)
class AdaptiveCardFact(
    val type: String? = null,
    val title: String? = null,
    val value: String? = null
)

/** An action of a card; its type tells which kind it is. */
@JsonClass(generateAdapter = true)
open class AdaptiveCardAction(val type: String)

/** Sends its data back to the bot. */
@JsonClass(generateAdapter = true)
class AdaptiveCardSubmitAction(val title: String, val data: Any? = null) : AdaptiveCardAction("Action.Submit")

/** Shows another card. */
@JsonClass(generateAdapter = true)
class AdaptiveCardShowCardAction(type: String, val title: String? = null, val data: AdaptiveCard? = null) : AdaptiveCardAction(type)

/** Opens a URL. */
@JsonClass(generateAdapter = true)
class AdaptiveCardOpenUrlAction(val title: String, val url: String) : AdaptiveCardAction("Action.OpenUrl")
