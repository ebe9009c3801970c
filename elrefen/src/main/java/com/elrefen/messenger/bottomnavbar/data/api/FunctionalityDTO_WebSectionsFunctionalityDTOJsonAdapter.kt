/*
 * Moshi adapter for WebSectionsFunctionalityDTO, where sections is required and the other two
 * properties have constructor defaults. fromJson records in a bitmask which defaulted keys
 * appeared. It calls the primary constructor when both appeared, and otherwise calls the Kotlin
 * defaults constructor, which it finds once by reflection and caches in constructorRef.
 */
package com.elrefen.messenger.bottomnavbar.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FunctionalityDTO_WebSectionsFunctionalityDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FunctionalityDTO.WebSectionsFunctionalityDTO>() {
  /**
   * Key order fixes selectName's indexes: 0 is sections, 1 is externalRenewSessionUrl, 2 is
   * shouldShowSplashDuringTabPreload.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sections",
      "externalRenewSessionUrl", "shouldShowSplashDuringTabPreload")

  private val sectionsAdapter: JsonAdapter<List<FunctionalityDTO.WebSectionsFunctionalityDTO.SectionDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FunctionalityDTO.WebSectionsFunctionalityDTO.SectionDTO::class.java), emptySet(), "sections")

  private val externalRenewSessionUrlAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "externalRenewSessionUrl")

  private val shouldShowSplashDuringTabPreloadAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shouldShowSplashDuringTabPreload")

  /**
   * Filled on the first use of the defaults path; volatile so that other threads see a stored
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<FunctionalityDTO.WebSectionsFunctionalityDTO>? = null

  public override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("FunctionalityDTO.WebSectionsFunctionalityDTO").append(')') }

  public override fun fromJson(reader: JsonReader): FunctionalityDTO.WebSectionsFunctionalityDTO {
    // Every bit starts set. Bit 1 is cleared for externalRenewSessionUrl and bit 2 for
    // shouldShowSplashDuringTabPreload when their keys appear, even with a JSON null value, so an
    // explicit null replaces the default.
    var mask0 = -1
    var sections: List<FunctionalityDTO.WebSectionsFunctionalityDTO.SectionDTO>? = null
    var externalRenewSessionUrl: String? = null
    var shouldShowSplashDuringTabPreload: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for sections throws immediately; an absent key is caught after the loop.
        0 -> sections = sectionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sections",
            "sections", reader)
        1 -> {
          externalRenewSessionUrl = externalRenewSessionUrlAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          shouldShowSplashDuringTabPreload = shouldShowSplashDuringTabPreloadAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 means bits 1 and 2 are both clear. Example: if only externalRenewSessionUrl is
    // present, mask0 stays 0xfffffffd, so the else branch runs and
    // shouldShowSplashDuringTabPreload takes its default.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are present.
      return FunctionalityDTO.WebSectionsFunctionalityDTO(
          sections = sections ?: throw Util.missingProperty("sections", "sections", reader),
          externalRenewSessionUrl = externalRenewSessionUrl,
          shouldShowSplashDuringTabPreload = shouldShowSplashDuringTabPreload
          )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          FunctionalityDTO.WebSectionsFunctionalityDTO::class.java.getDeclaredConstructor(
          List::class.java,
          String::class.java,
          Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 tells the defaults constructor which arguments to replace with their defaults; the
      // trailing null fills the DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          sections ?: throw Util.missingProperty("sections", "sections", reader),
          externalRenewSessionUrl,
          shouldShowSplashDuringTabPreload,
          mask0,
          null
          )
    }
  }

  /**
   * Null input throws; each property is written under its own key through its own adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: FunctionalityDTO.WebSectionsFunctionalityDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sections")
    sectionsAdapter.toJson(writer, value_.sections)
    writer.name("externalRenewSessionUrl")
    externalRenewSessionUrlAdapter.toJson(writer, value_.externalRenewSessionUrl)
    writer.name("shouldShowSplashDuringTabPreload")
    shouldShowSplashDuringTabPreloadAdapter.toJson(writer, value_.shouldShowSplashDuringTabPreload)
    writer.endObject()
  }
}
