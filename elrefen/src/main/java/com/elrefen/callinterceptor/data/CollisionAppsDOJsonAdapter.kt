/*
 * Converts CollisionAppsDO to and from JSON with Moshi. Each field goes to a string adapter or a
 * list-of-strings adapter, both built once in the constructor. fromJson accepts the keys in any
 * order and builds the object only after the closing brace.
 */
package com.elrefen.callinterceptor.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CollisionAppsDOJsonAdapter(moshi: Moshi) : JsonAdapter<CollisionAppsDO>() {
  /**
   * The order here sets the indexes used by the when in fromJson: 0 is appPackageName and 1 is
   * interceptableNumbers.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appPackageName",
      "interceptableNumbers")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appPackageName")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "interceptableNumbers")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CollisionAppsDO").append(')') }

  override fun fromJson(reader: JsonReader): CollisionAppsDO {
    var appPackageName: String? = null
    var interceptableNumbers: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit JSON null fails at once, while a key that is missing altogether is only
        // reported after endObject.
        0 -> appPackageName = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("appPackageName", "appPackageName", reader)
        1 -> interceptableNumbers = this.listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("interceptableNumbers", "interceptableNumbers", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"appPackageName":"a"} parses up to here and then throws for the missing
    // interceptableNumbers.
    return CollisionAppsDO(
        appPackageName = appPackageName ?:
            throw Util.missingProperty("appPackageName", "appPackageName", reader),
        interceptableNumbers = interceptableNumbers ?:
            throw Util.missingProperty("interceptableNumbers", "interceptableNumbers", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CollisionAppsDO?) {
    // Writing a null value needs the nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appPackageName")
    this.stringAdapter.toJson(writer, value_.appPackageName)
    writer.name("interceptableNumbers")
    this.listOfStringAdapter.toJson(writer, value_.interceptableNumbers)
    writer.endObject()
  }
}
