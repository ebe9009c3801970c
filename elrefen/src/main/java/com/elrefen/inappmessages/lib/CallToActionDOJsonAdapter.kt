/*
 * Converts CallToActionDO to and from JSON with Moshi. fromJson walks the object's keys, matches
 * each against options by index and hands the value to a field adapter built once in the
 * constructor. Only text is required: a null or absent text throws, while the other fields stay
 * null when missing. toJson writes the four fields in declaration order.
 */
package com.elrefen.inappmessages.lib

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CallToActionDOJsonAdapter(moshi: Moshi) : JsonAdapter<CallToActionDO>() {

  /**
   * Key order here fixes the indexes selectName returns in fromJson, so it must match the when
   * branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("text", "action", "type", "keepOpen")

  private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val actionAdapter: JsonAdapter<ActionDO?> = moshi.adapter(ActionDO::class.java,
      emptySet(), "action")

  private val typeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * javaObjectType gives the boxed Boolean, so a JSON null maps to a null keepOpen.
   */
  private val keepOpenAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "keepOpen")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CallToActionDO").append(')') }

  override fun fromJson(reader: JsonReader): CallToActionDO {
    var text: String? = null
    var action: ActionDO? = null
    var type: String? = null
    var keepOpen: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for text is rejected here, naming the field.
            text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        }

        1 -> {
            action = actionAdapter.fromJson(reader)
        }

        2 -> {
            type = typeAdapter.fromJson(reader)
        }

        3 -> {
            keepOpen = keepOpenAdapter.fromJson(reader)
        }

        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // For {"text":"Ok","extra":1}, extra gives -1 and is skipped, yielding
            // CallToActionDO("Ok", null, null, null).
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Text is checked again to catch a key that never appeared.
    return CallToActionDO(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        action = action,
        type = type,
        keepOpen = keepOpen
    )
  }

  override fun toJson(writer: JsonWriter, value_: CallToActionDO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
  writer.name("text")
  textAdapter.toJson(writer, value_.text)
  writer.name("action")
  actionAdapter.toJson(writer, value_.action)
  writer.name("type")
  typeAdapter.toJson(writer, value_.type)
  writer.name("keepOpen")
  keepOpenAdapter.toJson(writer, value_.keepOpen)
  writer.endObject()
    }
}
