/*
 * Converts UserSettingsJsonModel to and from JSON with the keys "root" and "settings". Each key is
 * delegated to an adapter from Moshi. fromJson uses a bit mask to record whether "settings" was
 * present. It picks the normal constructor when it was, and otherwise a reflective constructor
 * that lets the Kotlin default fill in the map.
 */
package com.elrefen.usersettings.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UserSettingsJsonModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserSettingsJsonModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("root", "settings")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "root")

  private val settingsAdapter: JsonAdapter<Map<String, SettingJsonModel>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      SettingJsonModel::class.java), emptySet(), "settings")

  /**
   * Looked up once and then reused. Volatile makes a cached constructor visible across threads,
   * and if two threads race, both simply perform the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<UserSettingsJsonModel>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("UserSettingsJsonModel").append(')') }

  override fun fromJson(reader: JsonReader): UserSettingsJsonModel {
    var root: String? = null
    var settings: Map<String, SettingJsonModel>? = null

    // All bits start set. Bit 1 (value 2) stands for the settings parameter. A set bit means its
    // default should be used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Root may be null or absent. Either way it stays null, because it has no default bit.
          root = stringAdapter.fromJson(reader)
        }
        1 -> {
          settings = settingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("settings",
              "settings", reader)
          // This clears bit 1, so for example -1 becomes -3 (0xfffffffd) once settings has been
          // read.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"root":"a","settings":{}} leaves the mask at -3, so the normal constructor is used. With
    // {"root":"a"} the mask stays -1, so the reflective path runs.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserSettingsJsonModel(
          root = root,
          settings = settings!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UserSettingsJsonModel> = this.constructorRef ?:
          UserSettingsJsonModel::class.java.getDeclaredConstructor(String::class.java, Map::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The null settings passed here is replaced by emptyMap(), because the mask still has bit 1
      // set.
      return localConstructor.newInstance(
          root,
          settings,
          mask0,
          null
      )
    }
  }

  /**
   * Always writes both keys, including a null root. A null value throws unless nullSafe() is used.
   */
  override fun toJson(writer: JsonWriter, value_: UserSettingsJsonModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("root")
    stringAdapter.toJson(writer, value_.root)
    writer.name("settings")
    settingsAdapter.toJson(writer, value_.settings)
    writer.endObject()
  }
}
