/*
 * Reads and writes DiscoverabilitySuggestionData as a JSON object with keys text, displayText,
 * value and type, passing each field to a Moshi adapter fetched once when the adapter is built.
 * fromJson collects the fields in any key order and skips unknown keys. If type was present, it
 * builds the object directly. If type was absent, it goes through the reflective defaults
 * constructor so the data class's default for type applies. toJson writes the four keys back in a
 * fixed order.
 */
package com.elrefen.assistant.data.model.discoverability

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DiscoverabilitySuggestionDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<DiscoverabilitySuggestionData>() {
  /**
   * The index of each key is what selectName returns below: 0 text, 1 displayText, 2 value, 3
   * type, so reordering this list means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "displayText", "value",
      "type")

  /**
   * Serves both text and displayText, since both are non-null strings.
   */
  private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val valueAdapter: JsonAdapter<SuggestionValueData> =
      moshi.adapter(SuggestionValueData::class.java, emptySet(), "value")

  private val typeAdapter: JsonAdapter<SuggestionType> = moshi.adapter(SuggestionType::class.java,
      emptySet(), "type")

  /**
   * Caches the defaults constructor after its first reflective lookup; Volatile makes the stored
   * reference visible to other threads, and a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DiscoverabilitySuggestionData>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("DiscoverabilitySuggestionData").append(')') }

  override fun fromJson(reader: JsonReader): DiscoverabilitySuggestionData {
    var text: String? = null
    var displayText: String? = null
    var value_: SuggestionValueData? = null
    var type: SuggestionType? = null
    // Every bit starts set, meaning use the default; only bit 3, matching the fourth constructor
    // parameter type, is ever cleared, so reading a type gives 0xfffffff7 and without one the mask
    // stays -1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A key repeated in the input is read again and its last value wins, while an explicit
        // JSON null throws unexpectedNull instead of falling back to anything.
        0 -> {
          // text: kotlin.String
          text = textAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("text", "text", reader)
        }
        1 -> {
          // displayText: kotlin.String
          displayText = textAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("displayText", "displayText", reader)
        }
        2 -> {
          // value: com.elrefen.assistant.data.model.discoverability.SuggestionValueData
          value_ = valueAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("value__", "value", reader)
        }
        3 -> {
          // type: com.elrefen.assistant.data.model.discoverability.SuggestionType
          type = typeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {"text":"a","displayText":"b","value":{...}} with no type leaves mask0 at -1, so
    // the else branch runs; text, displayText and value throw missingProperty in either branch
    // when absent.
    return if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are present.
      DiscoverabilitySuggestionData(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        displayText = displayText ?: throw Util.missingProperty("displayText", "displayText", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        type = type as SuggestionType
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          DiscoverabilitySuggestionData::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, SuggestionValueData::class.java, SuggestionType::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // Arguments follow the declared parameter order, then the mask and a null marker; type is
      // null here and its set bit makes the constructor substitute the default.
      localConstructor.newInstance(
          text ?: throw Util.missingProperty("text", "text", reader),
          displayText ?: throw Util.missingProperty("displayText", "displayText", reader),
          value_ ?: throw Util.missingProperty("value__", "value", reader),
          type,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Null is rejected rather than written; every property is non-null, so all four keys are always
   * emitted.
   */
  override fun toJson(writer: JsonWriter, value_: DiscoverabilitySuggestionData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("text")
    textAdapter.toJson(writer, value_.text)

    writer.name("displayText")
    textAdapter.toJson(writer, value_.displayText)

    writer.name("value")
    valueAdapter.toJson(writer, value_.value)

    writer.name("type")
    typeAdapter.toJson(writer, value_.type)

    writer.endObject()
  }
}
