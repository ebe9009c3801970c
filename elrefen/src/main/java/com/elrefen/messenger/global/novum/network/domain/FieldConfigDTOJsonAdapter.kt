/*
 * Converts JSON objects with "hint" and "constraints" to and from FieldConfigDTO. The constraints
 * go through a list adapter that Moshi builds for List<ConstraintDTO>, which uses whatever adapter
 * Moshi resolves for ConstraintDTO. fromJson uses the same mask and constructor choice as the
 * other adapters here.
 */
package com.elrefen.messenger.global.novum.network.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * class FieldConfigDTOJsonAdapter : JsonAdapter<FieldConfigDTO>
 * ```
 */
public class FieldConfigDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FieldConfigDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hint", "constraints")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "hint")

  /**
   * This adapter is built from a parameterized type, so each array element is read as a
   * ConstraintDTO rather than as a raw map.
   */
  private val listAdapter: JsonAdapter<List<ConstraintDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ConstraintDTO::class.java),
      emptySet(), "constraints")

  @Volatile
  private var constructorRef: Constructor<FieldConfigDTO>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FieldConfigDTO").append(')') }

  override fun fromJson(reader: JsonReader): FieldConfigDTO {
    var hint: String? = null
    var constraints: List<ConstraintDTO>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          hint = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null for constraints throws. An absent name leaves bit 1 set instead, so the
          // reflective path supplies an empty list.
          constraints = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("constraints",
              "constraints", reader)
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
    // 0xfffffffc means both names were read. {"hint":"h"} gives 0xfffffffe and so goes to the
    // reflective constructor.
    if (mask0 == 0xfffffffc.toInt()) {
      return FieldConfigDTO(
          hint = hint,
          constraints = constraints as List<ConstraintDTO>
      )
    } else {
      // The list parameter is looked up by its raw List type, which matches the constructor's
      // erased signature.
      val localConstructor: Constructor<FieldConfigDTO> = this.constructorRef ?:
          FieldConfigDTO::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          hint,
          constraints,
          mask0,
          null
      )
    }
  }

  /**
   * Both names are always written, and hint may be written as null.
   */
  override fun toJson(writer: JsonWriter, value_: FieldConfigDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hint")
    stringAdapter.toJson(writer, value_.hint)
    writer.name("constraints")
    listAdapter.toJson(writer, value_.constraints)
    writer.endObject()
  }
}
