/*
 * Converts JSON objects with four string names to and from FeedbackDTO, sharing one nullable
 * string adapter across all fields. fromJson clears a mask bit per name read, then chooses between
 * a direct constructor call and a cached reflective default-argument one. toJson writes the four
 * names in the order they are declared.
 */
package com.elrefen.messenger.global.novum.network.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * class FeedbackDTOJsonAdapter : JsonAdapter<FeedbackDTO>
 * ```
 */
public class FeedbackDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "message",
      "nextActionUrl", "nextActionTitle")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<FeedbackDTO>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("FeedbackDTO").append(')') }

  override fun fromJson(reader: JsonReader): FeedbackDTO {
    var title: String? = null
    var message: String? = null
    var nextActionUrl: String? = null
    var nextActionTitle: String? = null
    // Bits 0 to 3 follow title, message, nextActionUrl and nextActionTitle. A bit is cleared even
    // when the value is JSON null, which no branch rejects.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          nextActionUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          nextActionTitle = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four names were read. With only title and message present, the mask is
    // 0xfffffffc, and the reflective path gives the other two their default of null.
    if (mask0 == 0xfffffff0.toInt()) {
      return FeedbackDTO(
          title = title,
          message = message,
          nextActionUrl = nextActionUrl,
          nextActionTitle = nextActionTitle
      )
    } else {
      // The parameter types must be the four Strings, the int mask and the marker in that order,
      // or getDeclaredConstructor throws.
      val localConstructor: Constructor<FeedbackDTO> = this.constructorRef ?:
          FeedbackDTO::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          title,
          message,
          nextActionUrl,
          nextActionTitle,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FeedbackDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Whether a null field appears in the output or is dropped with its name depends on the
    // writer's serializeNulls setting.
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("nextActionUrl")
    stringAdapter.toJson(writer, value_.nextActionUrl)
    writer.name("nextActionTitle")
    stringAdapter.toJson(writer, value_.nextActionTitle)
    writer.endObject()
  }
}
