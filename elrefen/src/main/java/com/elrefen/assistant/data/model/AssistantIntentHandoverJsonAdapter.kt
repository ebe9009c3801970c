/*
 * Converts AssistantIntentHandover to and from a JSON object whose one recognized key is
 * "history", a list of strings. fromJson skips unknown keys and records in a bit mask whether
 * "history" was read. If it was, the public constructor is called directly. If not, a cached
 * reflective constructor receives the mask so the class's default for history is used. toJson
 * writes "history" through the same list adapter.
 */
package com.elrefen.assistant.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class AssistantIntentHandoverJsonAdapter(moshi: Moshi) :
    JsonAdapter<AssistantIntentHandover>() {
  /**
   * Index 0 of these options is "history"; selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("history")

  private val historyAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "history")

  @Volatile
  private var constructorRef: Constructor<AssistantIntentHandover>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AssistantIntentHandover").append(')')
  }

  override fun fromJson(reader: JsonReader): AssistantIntentHandover {
    var history: List<String>? = null
    // All bits start set; bit 0 set means "history not supplied, use the default".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          history = historyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("history",
              "history", reader)
          // Clearing bit 0 turns -1 into 0xfffffffe.
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"history":["a"]} leaves the mask at 0xfffffffe, so history is non-null here;
    // {} leaves -1 and falls through.
    if (mask0 == 0xfffffffe.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return AssistantIntentHandover(
        history = history as List<String>
      )
    }
    val localConstructor = constructorRef ?:
        AssistantIntentHandover::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
    .also { constructorRef = it }
    // The trailing null fills the marker parameter of the Kotlin default-arguments constructor.
    return localConstructor.newInstance(
        history,
        mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value_: AssistantIntentHandover?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("history")
    historyAdapter.toJson(writer, value_.history)
    writer.endObject()
  }
}
