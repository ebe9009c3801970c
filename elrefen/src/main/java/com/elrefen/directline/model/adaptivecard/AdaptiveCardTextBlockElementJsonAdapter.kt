/*
 * Converts AdaptiveCardTextBlockElement to and from JSON with Moshi. fromJson collects the nine
 * constructor values plus "separator" and "spacing", and records in mask0 which defaulted
 * parameters were read. It then either calls the constructor directly or, when a defaulted value
 * is missing, calls the defaults constructor through reflection. In both cases separator and
 * spacing are assigned to the built element afterwards. toJson writes all eleven keys in a fixed
 * order.
 */
package com.elrefen.directline.model.adaptivecard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AdaptiveCardTextBlockElementJsonAdapter(moshi: Moshi) :
  JsonAdapter<AdaptiveCardTextBlockElement>() {
  /**
   * Indexes 0 to 8 follow the constructor's parameter order, and 9 and 10 are properties set after
   * construction; the when branches in fromJson rely on these positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("color", "horizontalAlignment",
      "isSubtle", "maxLines", "size", "text", "weight", "wrap", "id", "separator", "spacing")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "color")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isSubtitle")

  /**
   * Uses the boxed Int type, so a missing or null "maxLines" stays null.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "maxLines")

  private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  @Volatile
  private var constructorRef: Constructor<AdaptiveCardTextBlockElement>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("AdaptiveCardTextBlockElement").append(')') 
  }

  override fun fromJson(reader: JsonReader): AdaptiveCardTextBlockElement {
    var color: String? = null
    var horizontalAlignment: String? = null
    // A placeholder false: on the reflective path, a still-set mask bit makes the constructor use
    // its own default instead of this value.
    var subtitle: Boolean = false
    var maxLines: Int? = null
    var size: String? = null
    var text: String? = null
    var weight: String? = null
    var wrap: Boolean = false
    var id: String? = null
    // Bit n set means parameter n falls back to its default. The mask starts with every bit set,
    // and reading "isSubtle" clears bit 2 while reading "wrap" clears bit 7.
    var mask0 = -1
    // Nullable so that an absent key can be told apart from a read value, which leaves the
    // element's own value in place.
    var separator: Boolean? = null
    var spacing: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> color = stringAdapter.fromJson(reader)
        1 -> horizontalAlignment = stringAdapter.fromJson(reader)
        2 -> {
          subtitle = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSubtitle",
              "isSubtle", reader)
          // $mask is inverted
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> maxLines = integerAdapter.fromJson(reader)
        4 -> size = stringAdapter.fromJson(reader)
        5 -> text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        6 -> weight = stringAdapter.fromJson(reader)
        7 -> {
          wrap = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isWrap", "wrap",
              reader)
          // $mask is inverted
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> id = stringAdapter.fromJson(reader)
        9 -> {
          separator = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("separator",
              "separator", reader)
        }
        10 -> {
          // Read with the non-null String adapter, so a JSON null for "spacing" throws instead of
          // being ignored.
          spacing = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spacing", "spacing",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both defaulted values were read: -1 with bits 2 and 7 cleared is 0xffffff7b, so the plain
    // constructor is used. For example, if only "isSubtle" is present, the mask is 0xfffffffb,
    // which does not match. The reflective branch then runs, and isWrap takes its default of
    // false.
    if (mask0 == 0xffffff7b.toInt()) {
      return AdaptiveCardTextBlockElement(
          color = color,
          horizontalAlignment = horizontalAlignment,
          isSubtitle = subtitle,
          maxLines = maxLines,
          size = size,
          text = text ?: throw Util.missingProperty("text", "text", reader),
          weight = weight,
          isWrap = wrap,
          id = id
      ).apply {
          // An absent key leaves the value the constructor set, and a read value overwrites it.
          this.separator = separator ?: this.separator
          this.spacing = spacing ?: this.spacing
      }
    } else {
      // The signature lists the nine parameter types, then the Int mask and the marker type that
      // select Kotlin's defaults constructor. The call below passes mask0 and a null marker in
      // those last two slots.
      @Suppress("UNCHECKED_CAST") // Constructor only invoked when a property is absent.
      val localConstructor: Constructor<AdaptiveCardTextBlockElement> =
          this.constructorRef ?: AdaptiveCardTextBlockElement::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Int::class.javaObjectType,
          String::class.java,
          String::class.java,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      return localConstructor.newInstance(
          color,
          horizontalAlignment,
          subtitle,
          maxLines,
          size,
          text ?: throw Util.missingProperty("text", "text", reader),
          weight,
          wrap,
          id,
          mask0,
          null
      ).apply {
          this.separator = separator ?: this.separator
          this.spacing = spacing ?: this.spacing
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: AdaptiveCardTextBlockElement?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.name("horizontalAlignment")
    stringAdapter.toJson(writer, value_.horizontalAlignment)
    writer.name("isSubtle")
    booleanAdapter.toJson(writer, value_.isSubtitle)
    writer.name("maxLines")
    integerAdapter.toJson(writer, value_.maxLines)
    writer.name("size")
    stringAdapter.toJson(writer, value_.size)
    writer.name("text")
    textAdapter.toJson(writer, value_.text)
    writer.name("weight")
    stringAdapter.toJson(writer, value_.weight)
    writer.name("wrap")
    booleanAdapter.toJson(writer, value_.isWrap)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("separator")
    booleanAdapter.toJson(writer, value_.separator)
    writer.name("spacing")
    textAdapter.toJson(writer, value_.spacing)
    writer.endObject()
  }
}
