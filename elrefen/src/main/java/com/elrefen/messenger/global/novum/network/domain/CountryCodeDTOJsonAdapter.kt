/*
 * Converts JSON objects with "country", "code", "suggested" and "preferred" to and from
 * CountryCodeDTO. fromJson clears one mask bit per name read and rejects JSON null for the three
 * primitive fields. It builds the object directly when all four names were present, and otherwise
 * through a cached reflective default-argument constructor. toJson writes all four names in the
 * same order.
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
 * class CountryCodeDTOJsonAdapter : JsonAdapter<CountryCodeDTO>
 * ```
 */
public class CountryCodeDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CountryCodeDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("country", "code", "suggested",
      "preferred")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "country")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isSuggested")

  @Volatile
  private var constructorRef: Constructor<CountryCodeDTO>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CountryCodeDTO").append(')') }

  override fun fromJson(reader: JsonReader): CountryCodeDTO {
    var country: String? = null
    // These starting values only fill argument slots in the reflective call; a slot whose mask bit
    // is still set takes CountryCodeDTO's own default instead.
    var code: Int? = 0
    var isSuggested: Boolean? = false
    var isPreferred: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          country = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null for code throws through Util.unexpectedNull rather than falling back to 0,
          // because the field is a non-null Int.
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          isSuggested = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuggested",
              "suggested", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          isPreferred = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPreferred",
              "preferred", reader)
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
    // All four names read leaves 0xfffffff0, so each cast finds a value set by its branch. Given
    // {"code":44}, the mask is 0xfffffffd, and the else branch lets country, suggested and
    // preferred default to null, false and false.
    if (mask0 == 0xfffffff0.toInt()) {
      return CountryCodeDTO(
          country = country,
          code = code as Int,
          isSuggested = isSuggested as Boolean,
          isPreferred = isPreferred as Boolean
      )
    } else {
      // The parameter list is the four fields plus the int mask and the marker, and it must track
      // the constructor's parameter order.
      val localConstructor: Constructor<CountryCodeDTO> = this.constructorRef ?:
          CountryCodeDTO::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          country,
          code,
          isSuggested,
          isPreferred,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected here; callers that must write null wrap the adapter with nullSafe(),
   * as the message says.
   */
  override fun toJson(writer: JsonWriter, value_: CountryCodeDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("suggested")
    booleanAdapter.toJson(writer, value_.isSuggested)
    writer.name("preferred")
    booleanAdapter.toJson(writer, value_.isPreferred)
    writer.endObject()
  }
}
