/*
 * Converts CarouselModuleDO to and from JSON objects with Moshi. The constructor looks up the
 * field adapters once from the given Moshi. fromJson fills local variables key by key and builds
 * the object only after the closing brace. toJson writes every field in a fixed order. The fields
 * closeable, callToAction and cards are required: a JSON null for any of them raises
 * unexpectedNull, and an absent key raises missingProperty.
 */
package com.elrefen.inappmessages.lib

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CarouselModuleDOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CarouselModuleDO>() {
  /**
   * The names are listed in index order, and selectName returns that index, so the when branches 0
   * to 5 must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("closeable",
      "defaultNavigationAction", "callToAction", "secondaryNavigationAction",
      "secondaryCallToAction", "cards")

  private val closeableAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "closeable")

  /**
   * Shared by defaultNavigationAction, secondaryNavigationAction and secondaryCallToAction; its
   * last argument names only the first of these fields.
   */
  private val ctaAdapter: JsonAdapter<CallToActionDO> = moshi.adapter<CallToActionDO>(CallToActionDO::class.java,
      emptySet(), "defaultNavigationAction")

  private val callToActionAdapter: JsonAdapter<CallToActionDO> = moshi.adapter<CallToActionDO>(CallToActionDO::class.java,
      emptySet(), "callToAction")

  private val cardsAdapter: JsonAdapter<List<CardDO>> = moshi.adapter<List<CardDO>>(Types.newParameterizedType(List::class.java,
      CardDO::class.java), emptySet(), "cards")

  /**
   * Capacity 38 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 16 for
   * "CarouselModuleDO" and 1 for ")".
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CarouselModuleDO").append(')') }

  override fun fromJson(reader: JsonReader): CarouselModuleDO {
    var closeable: Boolean? = null
    var defaultNavigationAction: CallToActionDO? = null
    var callToAction: CallToActionDO? = null
    var secondaryNavigationAction: CallToActionDO? = null
    var secondaryCallToAction: CallToActionDO? = null
    var cards: List<CardDO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> closeable = closeableAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("closeable", "closeable", reader)
        // Optional actions keep a JSON null as null instead of throwing.
        1 -> defaultNavigationAction = ctaAdapter.fromJson(reader)
        2 -> callToAction = callToActionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("callToAction", "callToAction", reader)
        3 -> secondaryNavigationAction = ctaAdapter.fromJson(reader)
        4 -> secondaryCallToAction = ctaAdapter.fromJson(reader)
        5 -> cards = cardsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cards", "cards", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Optional fields that were absent from the input stay null.
    return CarouselModuleDO(
        closeable = closeable ?: throw Util.missingProperty("closeable", "closeable", reader),
        defaultNavigationAction = defaultNavigationAction,
        callToAction = callToAction ?: throw Util.missingProperty("callToAction", "callToAction",
            reader),
        secondaryNavigationAction = secondaryNavigationAction,
        secondaryCallToAction = secondaryCallToAction,
        cards = cards ?: throw Util.missingProperty("cards", "cards", reader)
    )
  }

  /**
   * Names every field, the optional ones too, and hands each value, null or not, to its adapter.
   */
  override fun toJson(writer: JsonWriter, value_: CarouselModuleDO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("closeable")
    closeableAdapter.toJson(writer, value_.closeable)
    writer.name("defaultNavigationAction")
    ctaAdapter.toJson(writer, value_.defaultNavigationAction)
    writer.name("callToAction")
    callToActionAdapter.toJson(writer, value_.callToAction)
    writer.name("secondaryNavigationAction")
    ctaAdapter.toJson(writer, value_.secondaryNavigationAction)
    writer.name("secondaryCallToAction")
    ctaAdapter.toJson(writer, value_.secondaryCallToAction)
    writer.name("cards")
    cardsAdapter.toJson(writer, value_.cards)
    writer.endObject()
  }
}
