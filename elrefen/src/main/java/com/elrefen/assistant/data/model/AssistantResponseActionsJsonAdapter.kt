/*
 * Converts AssistantResponseActions to and from JSON with a required "actions" list of Action and
 * an optional "actionsTitle" string. fromJson walks the object once and skips unknown keys. It
 * fails if "actions" is null or absent, while a missing or null title simply stays null. toJson
 * writes both keys in a fixed order through the same element adapters.
 */
package com.elrefen.assistant.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class AssistantResponseActionsJsonAdapter(moshi: Moshi) :
    JsonAdapter<AssistantResponseActions>() {
  /**
   * Index 0 is "actions" and index 1 is "actionsTitle", matching the branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actions", "actionsTitle")

  private val actionsAdapter: JsonAdapter<List<Action>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Action::class.java), emptySet(),
      "actions")

  private val actionsTitleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "actionsTitle")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AssistantResponseActions").append(')')
  }

  override fun fromJson(reader: JsonReader): AssistantResponseActions {
    var actions: List<Action>? = null
    var actionsTitle: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is reported at once with the JSON path; an absent key is only detected
        // after the object closes.
        0 -> actions = actionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions",
            "actions", reader)
        1 -> actionsTitle = actionsTitleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"actionsTitle":"x"} passes the loop but fails here with missingProperty
    // because actions is still null.
    return AssistantResponseActions(
        actions = actions ?: throw Util.missingProperty("actions", "actions", reader),
        actionsTitle = actionsTitle
    )
  }

  override fun toJson(writer: JsonWriter, value_: AssistantResponseActions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actions")
    actionsAdapter.toJson(writer, value_.actions)
    writer.name("actionsTitle")
    actionsTitleAdapter.toJson(writer, value_.actionsTitle)
    writer.endObject()
  }
}
