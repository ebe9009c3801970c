/*
 * Reads and writes AdaptiveCardImageElement as a JSON object through Moshi, using String and
 * Boolean adapters that are looked up once in the constructor. fromJson gathers the eight known
 * names into locals. It then builds the object with the plain constructor when size was present,
 * or otherwise with a reflective constructor that takes a bit mask naming the parameters to
 * default. separator and spacing are not constructor arguments, so they are assigned on the new
 * object afterwards.
 */
package com.elrefen.directline.model.adaptivecard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AdaptiveCardImageElementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdaptiveCardImageElement>() {
  /**
   * selectName returns a name's index in this list, so this order must match the when branches in
   * fromJson; changing one without the other sends values into the wrong locals.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("altText", "horizontalAlignment",
      "size", "style", "url", "id", "separator", "spacing")

  private val optionalStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "altText")

  private val requiredStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "size")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "separator")

  @Volatile
  private var constructorRef: Constructor<AdaptiveCardImageElement>? = null

  override fun toString(): String =
      buildString(46) {
        append("GeneratedJsonAdapter(").append("AdaptiveCardImageElement").append(')') }

  override fun fromJson(reader: JsonReader): AdaptiveCardImageElement {
    reader.beginObject()
    // Each set bit marks a constructor parameter left to its default. The mask starts at -1, so
    // every bit is set, and only size (bit 2, value 4) is ever cleared.
    var mask = -1
    var altText: String? = null
    var horizontalAlignment: String? = null
    var size: String? = null
    var style: String? = null
    var url: String? = null
    var id: String? = null
    var separator: Boolean? = null
    var spacing: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> altText = optionalStringAdapter.fromJson(reader)
        1 -> horizontalAlignment = optionalStringAdapter.fromJson(reader)
        2 -> {
          // A JSON null for size, url, separator or spacing throws instead of being stored. If a
          // name appears twice, the later value overwrites the earlier one.
          size = requiredStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
          // This clears bit 2: -1 and 0xfffffffb gives -5, the value compared after the loop.
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> style = optionalStringAdapter.fromJson(reader)
        4 -> url = requiredStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        5 -> id = optionalStringAdapter.fromJson(reader)
        6 -> separator = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("separator", "separator", reader)
        7 -> spacing = requiredStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spacing", "spacing", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: AdaptiveCardImageElement
    // A mask of -5 means size was read. If size was absent, the mask stays -1 and the mask-taking
    // constructor supplies its default. url is checked in both branches and throws when missing.
    if (mask == 0xfffffffb.toInt()) {
      // Every defaulted parameter was present, so the plain constructor can be used
      result = AdaptiveCardImageElement(altText, horizontalAlignment, size as String, style,
          url ?: throw Util.missingProperty("url", "url", reader), id)
    } else {
      // Missing defaulted parameters are filled in by the synthetic constructor taking the mask
      val localConstructor: Constructor<AdaptiveCardImageElement> = this.constructorRef
          ?: AdaptiveCardImageElement::class.java.getDeclaredConstructor(java.lang.String::class.java,
          java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java,
          java.lang.String::class.java, java.lang.String::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter that distinguishes this overload from the
      // plain constructor.
      result = localConstructor.newInstance(altText, horizontalAlignment, size, style, url ?: throw Util.missingProperty("url", "url", reader), id, mask, null)
    }
    result.also {
      // Properties absent from the JSON keep the value the object was created with
      it.separator = separator ?: it.separator
      it.spacing = spacing ?: it.spacing
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: AdaptiveCardImageElement?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("altText")
    optionalStringAdapter.toJson(writer, value_.altText)
    writer.name("horizontalAlignment")
    optionalStringAdapter.toJson(writer, value_.horizontalAlignment)
    writer.name("size")
    requiredStringAdapter.toJson(writer, value_.size)
    writer.name("style")
    optionalStringAdapter.toJson(writer, value_.style)
    writer.name("url")
    requiredStringAdapter.toJson(writer, value_.url)
    writer.name("id")
    optionalStringAdapter.toJson(writer, value_.id)
    writer.name("separator")
    booleanAdapter.toJson(writer, value_.separator)
    writer.name("spacing")
    requiredStringAdapter.toJson(writer, value_.spacing)
    writer.endObject()
  }
}
