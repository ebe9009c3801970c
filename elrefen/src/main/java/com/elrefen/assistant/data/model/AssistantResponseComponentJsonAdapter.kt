/*
 * Reads and writes AssistantResponseComponent as a JSON object with one "type" key. fromJson skips
 * unknown keys, rejects an explicit null type, and records in mask0 whether "type" appeared. If it
 * did, the plain constructor is called. Otherwise a cached reflective defaults constructor
 * receives the mask, so type falls back to UNKNOWN.
 */
package com.elrefen.assistant.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class AssistantResponseComponentJsonAdapter(moshi: Moshi) :
    JsonAdapter<AssistantResponseComponent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val typeAdapter: JsonAdapter<AssistantResponseComponent.ComponentType?> =
      moshi.adapter(AssistantResponseComponent.ComponentType::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<AssistantResponseComponent>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("AssistantResponseComponent").append(')')
  }

  override fun fromJson(reader: JsonReader): AssistantResponseComponent {
    var type: AssistantResponseComponent.ComponentType? = null
    // All bits start set; bit 0 set means "type not given, use the default".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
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
    // For example, {"type":"IMAGE"} leaves 0xfffffffe, so the cast sees a non-null value; {}
    // leaves -1 and takes the reflective path.
    if (mask0 == 0xfffffffe.toInt()) {
      return AssistantResponseComponent(
        type = type as AssistantResponseComponent.ComponentType
      )
    }
    val localConstructor = constructorRef ?:
        AssistantResponseComponent::class.java.getDeclaredConstructor(AssistantResponseComponent.ComponentType::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
    .also { constructorRef = it }
    // The mask tells the constructor which argument to replace with its default, and the trailing
    // null fills the marker parameter.
    return localConstructor.newInstance(
        type,
        mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value_: AssistantResponseComponent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
