/*
 * Reads and writes SupportAreaDTO, whose only key, "sections", may be absent because the
 * constructor gives it a default. fromJson records in a bit mask whether sections was read. It
 * then calls the normal constructor when it was, or the Kotlin defaults constructor through
 * reflection when it was not. toJson always writes the list.
 */
package com.elrefen.support.area.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SupportAreaDTOJsonAdapter(moshi: Moshi) : JsonAdapter<SupportAreaDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sections")

  private val sectionsAdapter: JsonAdapter<List<SupportAreaModuleDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SupportAreaModuleDTO::class.java),
      emptySet(), "sections")

  @Volatile
  private var constructorRef: Constructor<SupportAreaDTO>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SupportAreaDTO").append(')') }

  override fun fromJson(reader: JsonReader): SupportAreaDTO {
    reader.beginObject()
    var sections: List<SupportAreaModuleDTO>? = null
    // -1 has every bit set, meaning every defaulted parameter is still missing; bit 0 stands for
    // sections.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sections = sectionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sections",
              "sections", reader)
          // Clearing bit 0 turns -1 into 0xfffffffe, that is -2, which marks sections as supplied.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality with -2 means sections was read, so the cast is sound and no reflection is needed.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SupportAreaDTO(
          sections = sections as List<SupportAreaModuleDTO>
      )
    }
    // The defaults constructor takes the parameters, an int mask and a marker; its parameter list
    // must match the DTO's fields and their order.
    val localConstructor: Constructor<SupportAreaDTO> = this.constructorRef ?:
        SupportAreaDTO::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // With sections absent, null is passed and the mask still has bit 0 set, so the constructor
    // uses the default empty list.
    return localConstructor.newInstance(
        sections,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: SupportAreaDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sections")
    sectionsAdapter.toJson(writer, value_.sections)
    writer.endObject()
  }
}
