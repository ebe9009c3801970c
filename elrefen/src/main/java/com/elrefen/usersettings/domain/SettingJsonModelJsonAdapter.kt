/*
 * Converts SettingJsonModel to and from JSON with Moshi, using one adapter per property type taken
 * once from the given Moshi instance. Reading matches keys against a fixed option list, skips
 * unknown keys and rejects a null or missing id or type. A bit mask records which properties with
 * defaults were read. If all of them were read, the constructor is called directly; otherwise
 * Kotlin's synthetic defaults constructor is found by reflection, cached and used.
 */
package com.elrefen.usersettings.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SettingJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<SettingJsonModel>() {
  /**
   * Option indices 0 to 8 follow this order and are the branch numbers matched in fromJson, so
   * reordering here means changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "setting_key", "type", "title",
      "icon", "children", "params", "highlighted", "activation_timestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "settingKey")

  private val childrenAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "children")

  private val paramsAdapter: JsonAdapter<SettingParamJsonModel> = moshi.adapter(SettingParamJsonModel::class.java,
      emptySet(), "params")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isHighlighted")

  /**
   * Uses the boxed Long type so that a JSON null comes through as null.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "activationTimestamp")

  /**
   * Volatile so other threads see the cached constructor once it is set; a race only costs a
   * repeated lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SettingJsonModel>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SettingJsonModel").append(')') }

  override fun fromJson(reader: JsonReader): SettingJsonModel {
    var id: String? = null
    var settingKey: String? = null
    var type: String? = null
    var title: String? = null
    var icon: String? = null
    var children: List<String>? = null
    var params: SettingParamJsonModel? = null
    // Starts as false rather than null, so a value can be passed to the constructor even when the
    // key is absent.
    var isHighlighted: Boolean? = false
    var activationTimestamp: Long? = null
    // Starts with all bits set; each branch for a property with a default clears its own bit, so
    // the bits left set mark defaults still to apply.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a required key fails here with unexpectedNull, whereas a missing key
        // fails later with missingProperty.
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> settingKey = nullableStringAdapter.fromJson(reader)
        2 -> type = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("type", "type", reader)
        3 -> title = nullableStringAdapter.fromJson(reader)
        4 -> icon = nullableStringAdapter.fromJson(reader)
        5 -> {
          // An explicit null still throws, because the default covers only a missing key.
          children = childrenAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("children", "children", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          params = paramsAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("params", "params", reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          isHighlighted = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isHighlighted", "highlighted", reader)
          mask = mask and 0xffffff7f.toInt()
        }
        // Nullable and without a default, so it needs no mask bit and stays null when absent.
        8 -> activationTimestamp = longAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // This equals -1 with the bits for children, params and highlighted all cleared, meaning every
    // property with a default was present.
    if (mask == 0xffffff1f.toInt()) {
      // All parameters with defaults are non-null, actual call can use constructor directly.
      return SettingJsonModel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        settingKey = settingKey,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        title = title,
        icon = icon,
        children = children as List<String>,
        params = params as SettingParamJsonModel,
        isHighlighted = isHighlighted!!,
        activationTimestamp = activationTimestamp
      )
    }
    // The synthetic constructor takes the nine properties plus the mask and a marker, and applies
    // declared defaults for each parameter whose bit is still set.
    var constructorRef = constructorRef
    if (constructorRef == null) {
      constructorRef = SettingJsonModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          List::class.java, SettingParamJsonModel::class.java, Boolean::class.java,
          Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }
    // An absent children or params is passed as null; the constructor replaces it because its bit
    // remains set.
    return constructorRef.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        settingKey,
        type ?: throw Util.missingProperty("type", "type", reader),
        title,
        icon,
        children,
        params,
        isHighlighted,
        activationTimestamp,
        mask,
        /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value: SettingJsonModel?) {
    // Null is refused; callers must wrap the adapter with nullSafe to write nullable values.
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("setting_key")
    nullableStringAdapter.toJson(writer, value.settingKey)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value.icon)
    writer.name("children")
    childrenAdapter.toJson(writer, value.children)
    writer.name("params")
    paramsAdapter.toJson(writer, value.params)
    writer.name("highlighted")
    booleanAdapter.toJson(writer, value.isHighlighted)
    writer.name("activation_timestamp")
    longAdapter.toJson(writer, value.activationTimestamp)
    writer.endObject()
  }
}
