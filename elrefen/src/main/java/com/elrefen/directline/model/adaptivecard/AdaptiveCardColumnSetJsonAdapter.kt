/*
 * Converts AdaptiveCardColumnSet to and from JSON for Moshi. columns, selectAction and id go
 * through the constructor. separator and spacing are assigned onto the built object afterwards, so
 * an absent key keeps whatever value the object starts with. Unknown keys are skipped, and columns
 * is the only required key.
 */
package com.elrefen.directline.model.adaptivecard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AdaptiveCardColumnSetJsonAdapter(moshi: Moshi) : JsonAdapter<AdaptiveCardColumnSet>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("columns", "selectAction", "id",
      "separator", "spacing")

  /**
   * Each element is decoded by whatever adapter Moshi resolves for AdaptiveCardColumn, so each
   * column's own rules, such as a required items list, apply inside this list.
   */
  private val columnsAdapter: JsonAdapter<List<AdaptiveCardColumn>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdaptiveCardColumn::class.java),
      emptySet(), "columns")

  /**
   * selectAction is typed Any, so its value is decoded as generic JSON (maps, lists, strings,
   * numbers, booleans) rather than as an AdaptiveCardAction.
   */
  private val selectActionAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(),
      "selectAction")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val separatorAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "separator")

  private val spacingAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "spacing")

  /**
   * 43 is the exact length of "GeneratedJsonAdapter(AdaptiveCardColumnSet)".
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AdaptiveCardColumnSet").append(')')
    }

  override fun fromJson(reader: JsonReader): AdaptiveCardColumnSet {
    var columns: List<AdaptiveCardColumn>? = null
    var selectAction: Any? = null
    var id: String? = null
    // Nullable here, unlike the property, so an absent key can be told apart from a read false.
    var separator: Boolean? = null
    var spacing: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          columns = this.columnsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("columns",
              "columns", reader)
        }
        1 -> {
          selectAction = this.selectActionAdapter.fromJson(reader)
        }
        2 -> {
          id = this.idAdapter.fromJson(reader)
        }
        3 -> {
          // An explicit JSON null for separator or spacing throws instead of falling back to the
          // object's value.
          separator = this.separatorAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("separator", "separator", reader)
        }
        4 -> {
          spacing = this.spacingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spacing",
              "spacing", reader)
        }
        else -> {
        }
      }
    }
    reader.endObject()
    return AdaptiveCardColumnSet(
        columns = columns ?: throw Util.missingProperty("columns", "columns", reader),
        selectAction = selectAction,
        id = id
    ).apply {
      // Inside apply the bare names resolve to the locals, which shadow the receiver's properties;
      // this.separator is the value the constructor left.
      this.separator = separator ?: this.separator
      this.spacing = spacing ?: this.spacing
    }
  }

  override fun toJson(writer: JsonWriter, value_: AdaptiveCardColumnSet?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("columns")
    this.columnsAdapter.toJson(writer, value_.columns)
    writer.name("selectAction")
    this.selectActionAdapter.toJson(writer, value_.selectAction)
    writer.name("id")
    this.idAdapter.toJson(writer, value_.id)
    writer.name("separator")
    this.separatorAdapter.toJson(writer, value_.separator)
    writer.name("spacing")
    this.spacingAdapter.toJson(writer, value_.spacing)
    writer.endObject()
  }
}
