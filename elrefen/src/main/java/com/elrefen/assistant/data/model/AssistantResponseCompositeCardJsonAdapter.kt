/*
 * Converts AssistantResponseCompositeCard to and from JSON whose "cards" key holds a list of Card,
 * each element handled by Moshi's adapter for Card. "cards" is required: fromJson throws on a null
 * value inside the loop and on a missing key after the object closes. Other keys are skipped, and
 * toJson writes only "cards".
 */
package com.elrefen.assistant.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.elrefen.assistant.data.model.cards.Card

@Suppress("unused")
internal class AssistantResponseCompositeCardJsonAdapter(moshi: Moshi) :
    JsonAdapter<AssistantResponseCompositeCard>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cards")

  private val cardsAdapter: JsonAdapter<List<Card>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Card::class.java), emptySet(),
      "cards")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("AssistantResponseCompositeCard").append(')')
  }

  override fun fromJson(reader: JsonReader): AssistantResponseCompositeCard {
    var cards: List<Card>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "cards": null fails here with unexpectedNull, naming the reader's current
        // path.
        0 -> cards = cardsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cards", "cards",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and skipValue together consume the unknown pair, so the loop stays aligned on
          // keys.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an empty object {} reaches this point with cards still null and throws
    // missingProperty.
    return AssistantResponseCompositeCard(
        cards = cards ?: throw Util.missingProperty("cards", "cards", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AssistantResponseCompositeCard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cards")
    cardsAdapter.toJson(writer, value_.cards)
    writer.endObject()
  }
}
