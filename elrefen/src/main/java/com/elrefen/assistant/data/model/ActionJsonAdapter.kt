/*
 * Maps Action to and from a JSON object keyed title, type, icon and request, handing each value to
 * its own Moshi adapter. fromJson records in a bit mask which keys appeared. With all four present
 * it calls the Action constructor directly; otherwise it calls a reflected constructor that
 * receives the mask and applies Action's defaults for the rest.
 */
package com.elrefen.assistant.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ActionJsonAdapter(moshi: Moshi) : JsonAdapter<Action>() {
  /**
   * Option indexes 0 to 3 match the when branches in fromJson and the mask bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "type", "icon",
      "request")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val typeAdapter: JsonAdapter<Action.ActionType> =
      moshi.adapter(Action.ActionType::class.java, emptySet(), "type")

  private val iconAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "icon")

  private val requestAdapter: JsonAdapter<AssistantRequest> =
      moshi.adapter(AssistantRequest::class.java, emptySet(), "request")

  /**
   * Filled lazily on the first object that lacks a key; volatile so a constructor stored by one
   * thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<Action>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter") .append('(') .append("Action") .append(')') }

  public override fun fromJson(reader: JsonReader): Action {
    var title: String? = null
    var type: Action.ActionType? = null
    var icon: String? = null
    var request: AssistantRequest? = null
    reader.beginObject()
    // Starts with every bit set. Bits 0 to 3 stand for title, type, icon and request and are
    // cleared when that key is read, so a bit still set asks for the default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A JSON null is accepted here and clears the bit, so icon becomes null, while an absent
          // icon keeps the default empty string.
          icon = iconAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          request = requestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("request",
              "request", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Example: with only title and type read, the mask is 0xfffffffc, so this test fails and icon
    // and request take their defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      return Action(
        title = title!!,
        type = type!!,
        icon = icon,
        request = request!!
      )
    }

    val localConstructor: Constructor<Action>? = this.constructorRef
    return if (localConstructor == null) {
      val constructorLocal =
          Action::class.java.getDeclaredConstructor(String::class.java,
          Action.ActionType::class.java, String::class.java, AssistantRequest::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorLocal
      constructorLocal
    } else {
      localConstructor
    }.newInstance(title, type, icon, request, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value: Action?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("icon")
    iconAdapter.toJson(writer, value.icon)
    writer.name("request")
    requestAdapter.toJson(writer, value.request)
    writer.endObject()
  }
}
