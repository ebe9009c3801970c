/*
 * Reads and writes LegacyConfigDTO as JSON for Moshi. fromJson walks the object's keys through the
 * options table, fills locals, and records in mask0 which keys it saw. If all four keys arrived,
 * it calls the constructor directly; otherwise it calls a defaults constructor, found by
 * reflection and cached in constructorRef, which fills in the missing fields. toJson writes the
 * four keys in a fixed order.
 */
package com.elrefen.messenger.global.novum.network.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class LegacyConfigDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LegacyConfigDTO>() {
  /**
   * The index of each name here matches a branch in fromJson's when, so reordering these names
   * means changing the branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "password", "toc",
      "showAlternative")

  /**
   * This single adapter serves both the name and the password keys, since both hold
   * FieldConfigDTO.
   */
  private val userAdapter: JsonAdapter<FieldConfigDTO?> = moshi.adapter(FieldConfigDTO::class.java,
      emptySet(), "user")

  private val tocAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "toc")

  private val showAlternativeAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isShowAlternative")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("LegacyConfigDTO").append(')') }

  @Volatile
  private var constructorRef: Constructor<LegacyConfigDTO>? = null
  override fun fromJson(reader: JsonReader): LegacyConfigDTO {
    var user: FieldConfigDTO? = null
    var password: FieldConfigDTO? = null
    var toc: String? = null
    var showAlternative: Boolean = false
    // Each bit stands for one defaulted parameter and starts set; reading a key clears its bit, so
    // reading only name leaves 0xFFFFFFFE.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          user = userAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          password = userAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          toc = tocAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          // A JSON null here throws, because the property is a non-null Boolean.
          showAlternative = showAlternativeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isShowAlternative", "showAlternative", reader)
          mask0 = mask0 and (8.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF0 means the low four bits are all cleared, so every key was read, even if some
    // values were null.
    if (mask0 == (0xfffffff0).toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LegacyConfigDTO(
          user = user,
          password = password,
          toc = toc,
          isShowAlternative = showAlternative
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<LegacyConfigDTO> = this.constructorRef ?:
          LegacyConfigDTO::class.java.getDeclaredConstructor(FieldConfigDTO::class.java,
          FieldConfigDTO::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The mask tells the synthetic constructor which arguments to replace with defaults, so an
      // absent showAlternative becomes true rather than the local false.
      return localConstructor.newInstance(user, password, toc, showAlternative, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: LegacyConfigDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    userAdapter.toJson(writer, value_.user)
    writer.name("password")
    userAdapter.toJson(writer, value_.password)
    writer.name("toc")
    tocAdapter.toJson(writer, value_.toc)
    writer.name("showAlternative")
    showAlternativeAdapter.toJson(writer, value_.isShowAlternative)
    writer.endObject()
  }
}
