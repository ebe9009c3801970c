/*
 * Reads and writes SmsAutoFillDTO as JSON for Moshi, using one String adapter for both fields.
 * fromJson records the keys it sees in mask0. It then calls the constructor directly, or, when a
 * key is missing, calls a reflective defaults constructor cached in constructorRef.
 */
package com.elrefen.messenger.global.novum.network.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class SmsAutoFillDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SmsAutoFillDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fillerJs", "captureRegEx")

  private val fillerJsAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "fillerJs")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SmsAutoFillDTO").append(')') }

  @Volatile
  private var constructorRef: Constructor<SmsAutoFillDTO>? = null
  override fun fromJson(reader: JsonReader): SmsAutoFillDTO {
    var fillerJs: String? = null
    var captureRegEx: String? = null
    // Starts with all bits set; fillerJs clears bit 1 and captureRegEx clears bit 2, so reading
    // only captureRegEx gives 0xFFFFFFFD.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          fillerJs = fillerJsAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          // A duplicate key overwrites the earlier value, and a JSON null stays null.
          captureRegEx = fillerJsAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFC means both low bits are cleared, that is, both keys appeared, even if their
    // values were null.
    if (mask0 == (0xfffffffc).toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SmsAutoFillDTO(
          fillerJs = fillerJs,
          captureRegEx = captureRegEx
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<SmsAutoFillDTO> = this.constructorRef ?:
          SmsAutoFillDTO::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The final null fills the marker parameter, and the mask makes absent fields take their
      // null defaults.
      return localConstructor.newInstance(fillerJs, captureRegEx, mask0, null)
    }
  }

  /**
   * Both keys are always handed to the writer, even when their values are null.
   */
  override fun toJson(writer: JsonWriter, value_: SmsAutoFillDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fillerJs")
    fillerJsAdapter.toJson(writer, value_.fillerJs)
    writer.name("captureRegEx")
    fillerJsAdapter.toJson(writer, value_.captureRegEx)
    writer.endObject()
  }
}
