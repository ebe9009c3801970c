/*
 * Converts ApiAssistantConfig to and from JSON with Moshi. fromJson reads the four known names,
 * skips all others, and records each name seen by clearing a bit in a mask. If all four were seen
 * it calls the plain constructor; otherwise Kotlin's synthetic defaults constructor fills in the
 * missing ones, and that constructor is found by reflection once and then cached. toJson always
 * writes all four names.
 */
package com.elrefen.assistant.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiAssistantConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ApiAssistantConfig>() {
  /**
   * Index order here matches the when branches in fromJson, from 0 for isEnabled to 3 for
   * interfaceLanguage.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isEnabled",
      "shouldShowTab",
      "country",
      "interfaceLanguage")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isEnabled")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "country")

  @Volatile
  private var constructorRef: Constructor<ApiAssistantConfig>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ApiAssistantConfig").append(')')
    }

  override fun fromJson(reader: JsonReader): ApiAssistantConfig {
    // These starting values are placeholders: a field whose mask bit stays set gets the
    // constructor's default instead.
    var enabled: Boolean? = false
    var shouldShowTab: Boolean? = false
    var country: String? = null
    var interfaceLanguage: String? = null
    // Bit i stays set until option i is read; -1 starts with every bit set.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for either boolean throws rather than falling back to the default.
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled",
              "isEnabled", reader)
          mask = mask and 0x0000000000000001.inv().toInt()
        }
        1 -> {
          shouldShowTab = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shouldShowTab",
              "shouldShowTab", reader)
          mask = mask and 0x0000000000000002.inv().toInt()
        }
        2 -> {
          // Strings accept null, which stays null and still counts as present.
          country = stringAdapter.fromJson(reader)
          mask = mask and 0x0000000000000004.inv().toInt()
        }
        3 -> {
          interfaceLanguage = stringAdapter.fromJson(reader)
          mask = mask and 0x0000000000000008.inv().toInt()
        }
      }
    }
    reader.endObject()
    // Example: with all four names present, the mask ends as 0xfffffff0, with the low four bits
    // cleared. With only isEnabled present it is 0xfffffffe, so the other path runs and
    // shouldShowTab gets its default, true.
    if (mask == 0xfffffff0.toInt()) {
      return ApiAssistantConfig(
        isEnabled = enabled!!,
        shouldShowTab = shouldShowTab!!,
        country = country,
        interfaceLanguage = interfaceLanguage
      )
    } else {
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<ApiAssistantConfig> =
          this.constructorRef ?:
              (ApiAssistantConfig::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                  Boolean::class.javaPrimitiveType,
                  String::class.java,
                  String::class.java,
                  Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
            // Caching it in the volatile field lets later calls skip the reflective lookup; calls
            // that race on first use may each look it up.
            this@ApiAssistantConfigJsonAdapter.constructorRef = this
          })

      // The mask tells the synthetic constructor which arguments to replace with defaults, and the
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          enabled,
          shouldShowTab,
          country,
          interfaceLanguage,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApiAssistantConfig?) {
    if (value_ == null) {
      // Writing a null config needs this adapter wrapped with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("isEnabled")
    booleanAdapter.toJson(writer, value_.isEnabled)
    writer.name("shouldShowTab")
    booleanAdapter.toJson(writer, value_.shouldShowTab)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("interfaceLanguage")
    stringAdapter.toJson(writer, value_.interfaceLanguage)
    writer.endObject()
  }
}
