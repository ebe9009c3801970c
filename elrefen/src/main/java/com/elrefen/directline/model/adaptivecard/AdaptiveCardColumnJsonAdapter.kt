/*
 * Converts AdaptiveCardColumn to and from JSON for Moshi. fromJson collects each known key into a
 * local and records in a bit mask which of the two defaulted properties were seen. It then calls
 * either the constructor directly or Kotlin's synthetic default-arguments constructor through
 * reflection. The reflected constructor is cached in constructorRef after its first lookup. toJson
 * writes all seven properties in declaration order.
 */
package com.elrefen.directline.model.adaptivecard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdaptiveCardColumnJsonAdapter(moshi: Moshi) : JsonAdapter<AdaptiveCardColumn>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "items", "selectAction",
      "width", "id", "spacing", "separator")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Built from a parameterized List type so each item is decoded by whatever adapter Moshi holds
   * for AdaptiveCardElement.
   */
  private val itemsAdapter: JsonAdapter<List<AdaptiveCardElement>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdaptiveCardElement::class.java),
      emptySet(), "items")

  private val selectActionAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(),
      "selectAction")

  private val spacingAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "spacing")

  private val separatorAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "separator")

  /**
   * Volatile so a constructor found on one thread is seen by others; concurrent first calls may
   * each do the lookup, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<AdaptiveCardColumn>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AdaptiveCardColumn").append(')')
    }

  override fun fromJson(reader: JsonReader): AdaptiveCardColumn {
    var type: String? = null
    var items: List<AdaptiveCardElement>? = null
    var selectAction: Any? = null
    var width: String? = null
    var id: String? = null
    var spacing: String? = null
    var separator: Boolean = false
    // All bits start set; reading spacing clears bit 5 (0x20) and reading separator clears bit 6
    // (0x40), matching their positions among the constructor parameters. A bit left set tells the
    // synthetic constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = this.typeAdapter.fromJson(reader)
        }
        1 -> {
          items = this.itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items",
              reader)
        }
        2 -> {
          selectAction = this.selectActionAdapter.fromJson(reader)
        }
        3 -> {
          // width and id reuse typeAdapter, since all three are plain nullable strings.
          width = this.typeAdapter.fromJson(reader)
        }
        4 -> {
          id = this.typeAdapter.fromJson(reader)
        }
        5 -> {
          spacing = this.spacingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spacing",
              "spacing", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          separator = this.separatorAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("separator", "separator", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Both defaulted keys were read only when mask0 is 0xffffff9f, all bits but 5 and 6. Example:
    // JSON with spacing but no separator leaves mask0 at 0xffffffdf, so the else branch runs and
    // separator takes its default false.
    return if (mask0 == 0xffffff9f.toInt()) {
      @Suppress("UNCHECKED_CAST") AdaptiveCardColumn(
          type = type,
          items = items ?: throw Util.missingProperty("items", "items", reader),
          selectAction = selectAction,
          width = width,
          id = id,
          spacing = spacing as String,
          separator = separator
      )
    } else {
      // The synthetic constructor takes the seven properties, then the mask and a marker argument
      // passed as null; a missing items key throws before the call is made.
      val localConstructor: Constructor<AdaptiveCardColumn> = this.constructorRef ?:
          AdaptiveCardColumn::class.java.getDeclaredConstructor(String::class.java, List::class.java,
          Object::class.java, String::class.java, String::class.java, String::class.java,
          kotlin.Boolean::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          type,
          items ?: throw Util.missingProperty("items", "items", reader),
          selectAction,
          width,
          id,
          spacing,
          separator,
          mask0,
          null
      )
    }
  }

  /**
   * Nullable properties are passed as they are; Moshi's writer drops a name whose value is null
   * unless serializeNulls is on.
   */
  override fun toJson(writer: JsonWriter, value_: AdaptiveCardColumn?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    this.typeAdapter.toJson(writer, value_.type)
    writer.name("items")
    this.itemsAdapter.toJson(writer, value_.items)
    writer.name("selectAction")
    this.selectActionAdapter.toJson(writer, value_.selectAction)
    writer.name("width")
    this.typeAdapter.toJson(writer, value_.width)
    writer.name("id")
    this.typeAdapter.toJson(writer, value_.id)
    writer.name("spacing")
    this.spacingAdapter.toJson(writer, value_.spacing)
    writer.name("separator")
    this.separatorAdapter.toJson(writer, value_.separator)
    writer.endObject()
  }
}
