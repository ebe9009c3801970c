/*
 * Converts between JSON objects and OfferDto values through Moshi, with one String adapter shared
 * by all three fields. fromJson accepts priceWithoutOffer, text and discount in any order and
 * skips unknown keys. It never throws for a missing or null field and leaves that field null
 * instead. toJson writes the three names back in a fixed order.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CardDto_CarouselCardDto_ProductCardDto_OfferDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardDto.CarouselCardDto.ProductCardDto.OfferDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("priceWithoutOffer", "text",
      "discount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "priceWithoutOffer")

  public override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("CardDto.CarouselCardDto.ProductCardDto.OfferDto")
      append(')') }

  public override fun fromJson(reader: JsonReader):
      CardDto.CarouselCardDto.ProductCardDto.OfferDto {
    var priceWithoutOffer: String? = null
    var text: String? = null
    var discount: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // No null check follows, so an explicit JSON null and an absent key both leave the field
        // null; a repeated key keeps its last value.
        0 -> priceWithoutOffer = stringAdapter.fromJson(reader)
        1 -> text = stringAdapter.fromJson(reader)
        2 -> discount = stringAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // All three arguments are always passed, so the constructor is called directly with no
    // defaults mask or reflection.
    return CardDto.CarouselCardDto.ProductCardDto.OfferDto(
        priceWithoutOffer = priceWithoutOffer,
        text = text,
        discount = discount
    )
  }

  public override
      /**
       * Throws for a null value instead of writing JSON null; otherwise writes all three names,
       * each value going through stringAdapter.
       */
      fun toJson(writer: JsonWriter, `value`: CardDto.CarouselCardDto.ProductCardDto.OfferDto?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("priceWithoutOffer")
    stringAdapter.toJson(writer, `value`.priceWithoutOffer)
    writer.name("text")
    stringAdapter.toJson(writer, `value`.text)
    writer.name("discount")
    stringAdapter.toJson(writer, `value`.discount)
    writer.endObject()
  }
}
