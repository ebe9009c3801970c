/*
 * Reads and writes SubscriptionOptionJsonModel as a JSON object with id, name, description and
 * possibleWidgetTypes, using a Moshi adapter for each field type. fromJson tracks which keys
 * appeared in a bit mask. When all four appeared it calls the primary constructor. Otherwise it
 * calls the synthetic defaults constructor, found by reflection and cached, so that absent fields
 * take the model's defaults.
 */
package com.elrefen.accountwidget.subscriptions.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubscriptionOptionJsonModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscriptionOptionJsonModel>() {
  /**
   * The key order here fixes the indexes that selectName returns below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "possibleWidgetTypes")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "possibleWidgetTypes")

  @Volatile
  private var constructorRef: Constructor<SubscriptionOptionJsonModel>? = null

  public override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("SubscriptionOptionJsonModel").append(')') }

  public override fun fromJson(reader: JsonReader): SubscriptionOptionJsonModel {
    var id: Long? = null
    var name: String? = null
    var description: String? = null
    var possibleWidgetTypes: List<String>? = null
    // The mask starts with all bits set, and each field clears its own bit, from bit 0 for id to
    // bit 3 for possibleWidgetTypes.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader)
          mask = mask and (0xfffffffe).toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          mask = mask and (0xfffffffd).toInt()
        }
        2 -> {
          description = stringAdapter.fromJson(reader)
          mask = mask and (0xfffffffb).toInt()
        }
        3 -> {
          possibleWidgetTypes = listOfStringAdapter.fromJson(reader)
          mask = mask and (0xfffffff7).toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Extra keys from the server therefore do not make parsing fail.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask matches only when the low four bits are all cleared. For example, JSON with just id
    // and name leaves 0xfffffffc and takes the reflective path.
    if (mask == 0xfffffff0.toInt()) {
      // All parameters are present, invoke the constructor.
      return SubscriptionOptionJsonModel(
          id = id,
          name = name,
          description = description,
          possibleWidgetTypes = possibleWidgetTypes
      )
    } else {
      // The volatile reference is set without a lock, so two callers at once may both look up the
      // constructor, but each gets an equivalent one.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SubscriptionOptionJsonModel> = this.constructorRef ?:
          SubscriptionOptionJsonModel::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the defaults constructor which parameters were absent, and the trailing
      // null fills the marker slot.
      return localConstructor.newInstance(
          id,
          name,
          description,
          possibleWidgetTypes,
          mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SubscriptionOptionJsonModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as they are listed in options.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("possibleWidgetTypes")
    listOfStringAdapter.toJson(writer, value_.possibleWidgetTypes)
    writer.endObject()
  }
}
