/*
 * Converts JSON objects carrying "regEx" and "error" to and from ConstraintDTO, with one string
 * adapter serving both fields. fromJson records in a bit mask which names it met, then either
 * calls the constructor directly or calls Kotlin's default-argument constructor through
 * reflection. toJson writes both names in a fixed order.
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
 * class ConstraintDTOJsonAdapter : JsonAdapter<ConstraintDTO>
 * ```
 */
public class ConstraintDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ConstraintDTO>() {
  /**
   * selectName yields 0 for "regEx", 1 for "error" and -1 for any other name, so this order must
   * match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("regEx", "error")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "regEx")

  @Volatile
  private var constructorRef: Constructor<ConstraintDTO>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ConstraintDTO").append(')') }

  override fun fromJson(reader: JsonReader): ConstraintDTO {
    var regEx: String? = null
    var error: String? = null
    // All bits start set; reading regEx clears bit 0 and reading error clears bit 1. An explicit
    // JSON null still clears its bit, so the null replaces the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          regEx = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          error = stringAdapter.fromJson(reader)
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
    // Only both names present leaves 0xfffffffc. For {"regEx":"x"} the mask is 0xfffffffe, so the
    // else branch runs and ConstraintDTO's own default supplies error.
    if (mask0 == 0xfffffffc.toInt()) {
      return ConstraintDTO(
          regEx = regEx,
          error = error
      )
    } else {
      // The looked-up constructor is cached in constructorRef; concurrent first calls may each
      // look it up and store an equivalent constructor.
      val localConstructor: Constructor<ConstraintDTO> = this.constructorRef ?:
          ConstraintDTO::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          regEx,
          error,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ConstraintDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("regEx")
    stringAdapter.toJson(writer, value_.regEx)
    writer.name("error")
    stringAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
