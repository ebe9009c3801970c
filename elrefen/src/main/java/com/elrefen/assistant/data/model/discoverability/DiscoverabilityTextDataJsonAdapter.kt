/*
 * Converts DiscoverabilityTextData to and from a JSON object with keys text and type, where the
 * text key fills the displayText property. fromJson reads keys in any order and skips unknown
 * ones. When type is missing, the mask is left untouched, so the reflective defaults constructor
 * fills in the data class default of TEXT. toJson writes text then type.
 */
package com.elrefen.assistant.data.model.discoverability

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DiscoverabilityTextDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<DiscoverabilityTextData>() {
  /**
   * Index 0 maps to displayText and index 1 to type in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "type")

  private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "displayText")

  private val typeAdapter: JsonAdapter<SuggestionType> = moshi.adapter(SuggestionType::class.java,
      emptySet(), "type")

  /**
   * Set by the first object read without a type and reused for every later one.
   */
  @Volatile
  private var constructorRef: Constructor<DiscoverabilityTextData>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("DiscoverabilityTextData").append(')') }

  override fun fromJson(reader: JsonReader): DiscoverabilityTextData {
    var displayText: String? = null
    var type: SuggestionType? = null
    // Bit 1 stands for type, the second constructor parameter; reading type turns -1 into
    // 0xfffffffd, the value tested after the loop.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // displayText: kotlin.String
          displayText = textAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("displayText", "text", reader)
        }
        1 -> {
          // type: com.elrefen.assistant.data.model.discoverability.SuggestionType
          type = typeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // For {"text":"Hi"} the mask stays -1, so the else branch builds DiscoverabilityTextData("Hi",
    // TEXT); a missing text throws missingProperty in both branches.
    return if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are present.
      DiscoverabilityTextData(
        displayText = displayText ?: throw Util.missingProperty("displayText", "text", reader),
        type = type as SuggestionType
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          DiscoverabilityTextData::class.java.getDeclaredConstructor(String::class.java,
          SuggestionType::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          displayText ?: throw Util.missingProperty("displayText", "text", reader),
          type,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Output always carries type, so reading and writing back turns a defaulted type into an
   * explicit key.
   */
  override fun toJson(writer: JsonWriter, value_: DiscoverabilityTextData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("text")
    textAdapter.toJson(writer, value_.displayText)

    writer.name("type")
    typeAdapter.toJson(writer, value_.type)

    writer.endObject()
  }
}
