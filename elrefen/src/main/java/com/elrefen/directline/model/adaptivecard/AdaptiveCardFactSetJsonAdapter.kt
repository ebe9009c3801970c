/*
 * Reads and writes AdaptiveCardFactSet JSON with Moshi. fromJson gathers facts, id, separator and
 * spacing, and records in bitMask whether facts appeared. It then picks between the plain
 * constructor and Kotlin's default-argument constructor, so an absent facts key becomes an empty
 * list. separator and spacing are applied afterwards, as in the base element adapter. "type" is
 * not among the keys it reads, so an incoming type is skipped and the object always carries
 * "FactSet".
 */
package com.elrefen.directline.model.adaptivecard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated Kotlin Moshi adapter for [AdaptiveCardFactSet]
 */
public class AdaptiveCardFactSetJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdaptiveCardFactSet>() {
  private val options: JsonReader.Options = JsonReader.Options.of("facts",
      "id",
      "separator",
      "spacing")

  private val factsAdapter: JsonAdapter<List<AdaptiveCardFact>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      AdaptiveCardFact::class.java), emptySet(), "facts")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val separatorAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "separator")

  private val spacingAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "spacing")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AdaptiveCardFactSet").append(')') }

  public override fun fromJson(reader: JsonReader): AdaptiveCardFactSet {
    // Starts with every bit set (-1). Bit 0 stands for facts, and a set bit tells the
    // default-argument constructor to use that parameter's default.
    var bitMask = 0 - 1
    var facts: List<AdaptiveCardFact>? = null
    var id: String? = null
    var _separator: Boolean? = null
    var _spacing: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // An explicit null facts value throws rather than falling back to the empty-list
          // default.
          val _value = factsAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("facts", "facts", reader)
          facts = _value
          // Marks "facts" as present so the default value is not used.
          bitMask = bitMask and 0x1.inv()
        }
        // id accepts null and stays null when absent.
        1 -> id = idAdapter.fromJson(reader)
        2 -> _separator = separatorAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("separator", "separator", reader)
        3 -> _spacing = spacingAdapter.fromJson(reader) ?:
        throw Util.unexpectedNull("spacing", "spacing", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With facts present, bitMask is -2 (0x1.inv()) and the direct constructor is used. With facts
    // absent it stays -1, which the fallback passes on so that facts becomes emptyList().
    return if (bitMask == 0x1.inv()) {
        AdaptiveCardFactSet(facts as List<AdaptiveCardFact>, id)
    } else {
        // Falls back to the synthetic constructor that fills in defaults for absent values.
        val localConstructor = this.constructorRef ?:
            AdaptiveCardFactSet::class.java.getDeclaredConstructor(MutableList::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
        localConstructor.newInstance(facts, id,
            bitMask,
        null)
    }.apply {
        if (_separator != null) this.separator = _separator
        if (_spacing != null) this.spacing = _spacing
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AdaptiveCardFactSet?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("facts")
    factsAdapter.toJson(writer, value_.facts)
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("separator")
    separatorAdapter.toJson(writer, value_.separator)
    writer.name("spacing")
    spacingAdapter.toJson(writer, value_.spacing)
    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<AdaptiveCardFactSet>? = null
}
