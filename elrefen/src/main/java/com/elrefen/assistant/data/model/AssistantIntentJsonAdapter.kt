/*
 * Converts AssistantIntent to and from a JSON object with a single "screen" key, whose value goes
 * through Moshi's adapter for AssistantScreen. No presence mask is needed. An absent key and an
 * explicit null both produce screen = null, and unknown keys are skipped.
 */
package com.elrefen.assistant.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
internal class AssistantIntentJsonAdapter(moshi: Moshi) : JsonAdapter<AssistantIntent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("screen")

  private val screenAdapter: JsonAdapter<AssistantIntent.AssistantScreen?> =
      moshi.adapter(AssistantIntent.AssistantScreen::class.java, emptySet(), "screen")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AssistantIntent").append(')')
  }

  override fun fromJson(reader: JsonReader): AssistantIntent {
    var screen: AssistantIntent.AssistantScreen? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, unlike the required properties in the other adapters.
        0 -> screen = screenAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and skipValue together consume the whole unknown pair, so the next hasNext
          // sees the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AssistantIntent(
        screen = screen
    )
  }

  override fun toJson(writer: JsonWriter, value_: AssistantIntent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("screen")
    screenAdapter.toJson(writer, value_.screen)
    writer.endObject()
  }
}
