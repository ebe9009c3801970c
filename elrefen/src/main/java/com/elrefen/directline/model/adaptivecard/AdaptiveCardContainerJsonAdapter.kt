/*
 * Converts AdaptiveCardContainer to and from JSON for Moshi. fromJson gathers each known key into
 * a local, skips all others and requires items. It builds the container with selectAction decoded
 * through the AdaptiveCardAction adapter. separator and spacing are set on the result afterwards,
 * so absent keys keep the object's starting values. toJson writes all six keys in the same order
 * as options.
 */
package com.elrefen.directline.model.adaptivecard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * An absent id is empty; a null id throws. selectAction must parse as an AdaptiveCardAction, so it
 * needs a "type" key.
 */
class AdaptiveCardContainerJsonAdapter(moshi: Moshi) : JsonAdapter<AdaptiveCardContainer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items", "selectAction", "style",
      "id", "separator", "spacing")

  private val itemsAdapter: JsonAdapter<List<AdaptiveCardElement>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdaptiveCardElement::class.java),
      emptySet(), "items")

  private val selectActionAdapter: JsonAdapter<AdaptiveCardAction> =
      moshi.adapter(AdaptiveCardAction::class.java, emptySet(), "selectAction")

  private val styleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "style")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val separatorAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "separator")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AdaptiveCardContainer").append(')')
    }

  override fun fromJson(reader: JsonReader): AdaptiveCardContainer {
    var items: List<AdaptiveCardElement>? = null
    var selectAction: AdaptiveCardAction? = null
    var style: String? = null
    var id: String? = null
    // separator and spacing stay null when absent so the apply block below can tell a missing key
    // from a read value.
    var separator: Boolean? = null
    var spacing: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          items = this.itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items",
              reader)
        }
        1 -> {
          selectAction = this.selectActionAdapter.fromJson(reader)
        }
        2 -> {
          // style has no null check, so a JSON null is stored as null, unlike id.
          style = this.styleAdapter.fromJson(reader)
        }
        3 -> {
          // An explicit null id throws.
          id = this.idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        4 -> {
          separator = this.separatorAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("separator", "separator", reader)
        }
        5 -> {
          // spacing is read through idAdapter, an ordinary String adapter, so a present value must
          // be a non-null string.
          spacing = this.idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spacing",
              "spacing", reader)
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // A missing items key throws only after endObject, so the rest of the object has already been
    // consumed.
    return AdaptiveCardContainer(
        items = items ?: throw Util.missingProperty("items", "items", reader),
        selectAction = selectAction,
        style = style,
        id = id ?: ""
    ).apply {
      // Bare separator and spacing are the locals; this.separator and this.spacing are the values
      // the constructor set.
      this.separator = separator ?: this.separator
      this.spacing = spacing ?: this.spacing
    }
  }

  /**
   * Writes selectAction through the AdaptiveCardAction adapter and spacing through idAdapter,
   * mirroring how fromJson reads them.
   */
  override fun toJson(writer: JsonWriter, value_: AdaptiveCardContainer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    this.itemsAdapter.toJson(writer, value_.items)
    writer.name("selectAction")
    this.selectActionAdapter.toJson(writer, value_.selectAction)
    writer.name("style")
    this.styleAdapter.toJson(writer, value_.style)
    writer.name("id")
    this.idAdapter.toJson(writer, value_.id)
    writer.name("separator")
    this.separatorAdapter.toJson(writer, value_.separator)
    writer.name("spacing")
    this.idAdapter.toJson(writer, value_.spacing)
    writer.endObject()
  }
}
