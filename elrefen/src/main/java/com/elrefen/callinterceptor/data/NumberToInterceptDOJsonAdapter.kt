/*
 * Converts NumberToInterceptDO to and from a JSON object with six keys. The four string fields
 * share one String adapter and both option lists share one List<SupportOptionDO> adapter. fromJson
 * accepts keys in any order, skips unknown ones, and rejects explicit nulls and missing required
 * keys. A bit mask records whether "alternativeOptions" was read. If it was, the class is built
 * directly; otherwise a reflected constructor taking the mask is used, so that parameter gets its
 * declared default. toJson writes all six keys in a fixed order.
 */
package com.elrefen.callinterceptor.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class NumberToInterceptDOJsonAdapter(moshi: Moshi) : JsonAdapter<NumberToInterceptDO>() {
  /**
   * Each name's position here is the index selectName returns, so reordering this list means
   * reordering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "number",
      "callNumberLabel", "supportOptions", "alternativeOptions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val supportOptionListAdapter: JsonAdapter<List<SupportOptionDO>> = moshi.adapter(Types.newParameterizedType(List::class.java, SupportOptionDO::class.java), emptySet(),
      "supportOptions")

  @Volatile
  private var constructorRef: Constructor<NumberToInterceptDO>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter").append('(').append("NumberToInterceptDO").append(')') }

  override fun fromJson(reader: JsonReader): NumberToInterceptDO {
    var title0: String? = null
    var description1: String? = null
    var number2: String? = null
    var callNumberLabel3: String? = null
    var supportOptions4: List<SupportOptionDO>? = null
    var alternativeOptions5: List<SupportOptionDO>? = null
    // Starts with every bit set; bit 5 (0x20) stands for the sixth constructor parameter and stays
    // set while that parameter should take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        1 -> {
          description1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
        }
        2 -> {
          number2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number",
              reader)
        }
        3 -> {
          callNumberLabel3 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "callNumberLabel", "callNumberLabel", reader)
        }
        4 -> {
          supportOptions4 = supportOptionListAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("supportOptions", "supportOptions", reader)
        }
        5 -> {
          alternativeOptions5 = supportOptionListAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("alternativeOptions", "alternativeOptions", reader)
          // Clearing bit 5 gives 0xffffffdf, which happens only after a non-null list was stored.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: all six keys present leaves mask0 at 0xffffffdf and takes this branch, while JSON
    // without "alternativeOptions" leaves it at -1 and goes to the reflective path.
    if (mask0 == 0xffffffdf.toInt()) {
      // The cast never sees null here, because mask0 reaches this value only after
      // alternativeOptions5 got a non-null list.
      @Suppress("UNCHECKED_CAST")
      return NumberToInterceptDO(
        title = title0 ?: throw Util.missingProperty("title", "title", reader),
        description = description1 ?: throw Util.missingProperty("description", "description",
            reader),
        number = number2 ?: throw Util.missingProperty("number", "number", reader),
        callNumberLabel = callNumberLabel3 ?: throw Util.missingProperty("callNumberLabel",
            "callNumberLabel", reader),
        supportOptions = supportOptions4 ?: throw Util.missingProperty("supportOptions",
            "supportOptions", reader),
        alternativeOptions = alternativeOptions5 as List<SupportOptionDO>
      )
    } else {
      // Looks up the constructor taking the six fields plus an Int mask and the marker parameter.
      val localConstructor: Constructor<NumberToInterceptDO> = this.constructorRef ?:
          NumberToInterceptDO::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, List::class.java,
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Passes null for alternativeOptions with mask0 still -1, so the constructor substitutes its
      // default; a missing required key throws before the call.
      return localConstructor.newInstance(
          title0 ?: throw Util.missingProperty("title", "title", reader),
          description1 ?: throw Util.missingProperty("description", "description", reader),
          number2 ?: throw Util.missingProperty("number", "number", reader),
          callNumberLabel3 ?: throw Util.missingProperty("callNumberLabel", "callNumberLabel",
              reader),
          supportOptions4 ?: throw Util.missingProperty("supportOptions", "supportOptions",
              reader),
          alternativeOptions5,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: NumberToInterceptDO?) {
    // Null input is refused; callers wrap this adapter with nullSafe() to write nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("number")
    stringAdapter.toJson(writer, value_.number)
    writer.name("callNumberLabel")
    stringAdapter.toJson(writer, value_.callNumberLabel)
    writer.name("supportOptions")
    supportOptionListAdapter.toJson(writer, value_.supportOptions)
    writer.name("alternativeOptions")
    supportOptionListAdapter.toJson(writer, value_.alternativeOptions)
    writer.endObject()
  }
}
