/*
 * Converts between JSON objects and SupportChatModuleDTO through Moshi. fromJson scans the
 * object's names once, keeps each known value in a nullable local, then checks the required ones
 * before building the DTO. toJson writes the four names in a fixed order. One String adapter
 * serves title, subtitle and action, and a nullable one serves button.
 */
package com.elrefen.support.area.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SupportChatModuleDTOJsonAdapter(moshi: Moshi) : JsonAdapter<SupportChatModuleDTO>() {

  /**
   * selectName returns the index in this list, so the order must match the when branches below:
   * "title" gives 0 and "action" gives 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "button", "action")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val buttonAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "button")

  /**
   * Capacity 42 is the exact result length: 21 for the prefix, 20 for the class name and 1 for the
   * closing paren.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SupportChatModuleDTO").append(')') }

  override fun fromJson(reader: JsonReader): SupportChatModuleDTO {
    reader.beginObject()
    var title: String? = null
    var subtitle: String? = null
    var button: String? = null
    var action: String? = null
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value, so the last one wins. An explicit null for
      // title, subtitle or action throws at once.
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        1 -> subtitle = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
            "subtitle", reader)
        2 -> button = buttonAdapter.fromJson(reader)
        3 -> action = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
            "action", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field that never appeared throws here, after the whole object has been read;
    // button stays null when absent.
    return SupportChatModuleDTO(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
        button = button,
        action = action ?: throw Util.missingProperty("action", "action", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SupportChatModuleDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    titleAdapter.toJson(writer, value_.subtitle)
    writer.name("button")
    buttonAdapter.toJson(writer, value_.button)
    writer.name("action")
    titleAdapter.toJson(writer, value_.action)
    writer.endObject()
  }
}
