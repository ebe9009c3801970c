/*
 * Converts a section entry (name, url and optional statLabel) between JSON and its DTO using
 * Moshi. fromJson matches keys through the fixed options table and skips unknown keys. It records
 * in a bit mask whether statLabel was present. When statLabel is present it calls the constructor
 * directly. Otherwise it calls the Kotlin default-arguments constructor through reflection, so the
 * class's own default applies. toJson writes all three fields in a fixed order.
 */
package com.elrefen.messenger.bottomnavbar.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Generated adapter that reads and writes between JSON and
 * [com.elrefen.messenger.bottomnavbar.data.api.FunctionalityDTO.WebSectionsFunctionalityDTO.SectionDTO].
 */
internal class FunctionalityDTO_WebSectionsFunctionalityDTO_SectionDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FunctionalityDTO.WebSectionsFunctionalityDTO.SectionDTO>() {
  /**
   * The order of these names fixes the indices 0, 1 and 2 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "url", "statLabel")

  /**
   * This adapter is shared by name and url; both must be non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Unlike stringAdapter, this adapter is nullable, so an explicit JSON null for statLabel is
   * accepted.
   */
  private val statLabelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "statLabel")

  /**
   * It is looked up on the first call that needs it and then cached; concurrent first calls may
   * each look it up, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<FunctionalityDTO.WebSectionsFunctionalityDTO.SectionDTO>? = null

  override fun toString(): String = buildString(77) {
      append("GeneratedJsonAdapter(").append("FunctionalityDTO.WebSectionsFunctionalityDTO.SectionDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): FunctionalityDTO.WebSectionsFunctionalityDTO.SectionDTO {
    var name: String? = null
    var url: String? = null
    var statLabel: String? = null
    // Each bit stands for one constructor parameter, and a set bit means "use the default". Only
    // bit 2 (statLabel) matters here.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null name fails with unexpectedNull, while an absent name fails later with
        // missingProperty.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        2 -> {
          statLabel = statLabelAdapter.fromJson(reader)
          // Clearing bit 2 marks statLabel as supplied, even when its value is null. For example,
          // -1 becomes 0xFFFFFFFB.
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is true only when statLabel appeared in the JSON.
    if (mask0 == 0xFFFFFFFB.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FunctionalityDTO.WebSectionsFunctionalityDTO.SectionDTO(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          url = url ?: throw Util.missingProperty("url", "url", reader),
          statLabel = statLabel
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes default-constructor marker)
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          FunctionalityDTO.WebSectionsFunctionalityDTO.SectionDTO::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Here mask0 is still -1, so bit 2 is set and the constructor uses statLabel's declared
      // default instead of the null passed here.
      return localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          url ?: throw Util.missingProperty("url", "url", reader),
          statLabel,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FunctionalityDTO.WebSectionsFunctionalityDTO.SectionDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("statLabel")
    statLabelAdapter.toJson(writer, value_.statLabel)
    writer.endObject()
  }
}
