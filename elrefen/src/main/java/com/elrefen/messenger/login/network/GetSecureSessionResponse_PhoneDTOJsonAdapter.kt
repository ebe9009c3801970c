/*
 * Converts GetSecureSessionResponse.PhoneDTO to and from JSON, mapping the keys mvno and verified
 * onto isMvno and isVerified. In fromJson the three booleans reject an explicit JSON null. msisdn
 * and ndc accept null and track presence with a set flag, so that an explicit null still
 * overwrites the instance's default. toJson writes all five keys in the same fixed order.
 */
package com.elrefen.messenger.login.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated Moshi adapter for [GetSecureSessionResponse.PhoneDTO].
 */
class GetSecureSessionResponse_PhoneDTOJsonAdapter(moshi: Moshi) : JsonAdapter<GetSecureSessionResponse.PhoneDTO>() {
  /**
   * Positions 0 to 4 must match the when branches below; mvno and verified are JSON names that
   * differ from the property names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mvno", "isPrimary", "verified",
      "msisdn", "ndc")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
      emptySet(), "isMvno")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "msisdn")

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("GetSecureSessionResponse.PhoneDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): GetSecureSessionResponse.PhoneDTO {
    var isMvno: Boolean? = null
    var isPrimary: Boolean? = null
    var isVerified: Boolean? = null
    var msisdn: String? = null
    var ndc: String? = null
    // These flags tell a key present with null apart from an absent key: only a present key, even
    // one holding null, is copied into the result.
    var msisdn_set: Int = 0
    var ndc_set: Int = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            isMvno = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMvno", "mvno", reader)
        }
        1 -> {
            isPrimary = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPrimary", "isPrimary", reader)
        }
        2 -> {
            isVerified = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVerified", "verified", reader)
        }
        3 -> {
            msisdn = stringAdapter.fromJson(reader)
            msisdn_set = 1
        }
        4 -> {
            ndc = stringAdapter.fromJson(reader)
            ndc_set = 1
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = GetSecureSessionResponse.PhoneDTO()
    result.isMvno = isMvno ?: result.isMvno
    result.isPrimary = isPrimary ?: result.isPrimary
    result.isVerified = isVerified ?: result.isVerified
    // For example, {"msisdn": null} sets msisdn_set to 1 and writes null over the default, while
    // with no msisdn key the default stays.
    if (msisdn_set != 0) {
        result.msisdn = msisdn
    }
    if (ndc_set != 0) {
        result.ndc = ndc
    }
    return result
  }

  /**
   * Rejects a null value; wrap with nullSafe to write nullable values.
   */
  override fun toJson(writer: JsonWriter, value_: GetSecureSessionResponse.PhoneDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mvno")
    booleanAdapter.toJson(writer, value_.isMvno)
    writer.name("isPrimary")
    booleanAdapter.toJson(writer, value_.isPrimary)
    writer.name("verified")
    booleanAdapter.toJson(writer, value_.isVerified)
    writer.name("msisdn")
    stringAdapter.toJson(writer, value_.msisdn)
    writer.name("ndc")
    stringAdapter.toJson(writer, value_.ndc)
    writer.endObject()
  }
}
