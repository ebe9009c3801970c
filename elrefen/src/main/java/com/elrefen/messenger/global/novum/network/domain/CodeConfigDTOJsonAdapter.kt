/*
 * Converts CodeConfigDTO to and from a JSON object with five keys. fromJson walks the object once
 * and decodes each recognised key with the shared int adapter or the shared nullable-string
 * adapter, clearing one mask bit per key it sees. When all five keys are present, it calls the
 * constructor directly. Otherwise it passes the mask to a cached reflective constructor, which
 * substitutes defaults for the missing keys. toJson writes every property back under its key in
 * the same fixed order.
 */
package com.elrefen.messenger.global.novum.network.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CodeConfigDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CodeConfigDTO>() {

    /**
     * selectName returns indexes 0 to 4 in this order, and they line up with mask bits 0x1, 0x2,
     * 0x4, 0x8 and 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("countDown",
            "alternative",
            "captureRegEx",
            "mode",
            "length")

    /**
     * A single int adapter serves both countDown and length, and a single nullable-string adapter
     * serves all three string keys.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "countDown")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "alternative")

    /**
     * Holds the constructor once the first partial object has looked it up, so later calls skip
     * reflection lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CodeConfigDTO>? = null

    override fun fromJson(reader: JsonReader): CodeConfigDTO {
        // Starts at the property's own default of 0, so on the direct path the value is always
        // defined even before the key is read.
        var countDown: Int = 0

        reader.beginObject()
        var length: Int = 0
        // All bits start set. Reading a key clears its bit, and any bit left set tells the
        // constructor to use that parameter's default.
        var mask = -1
        var alternative: String? = null
        var captureRegEx: String? = null
        var mode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their full value, so extra fields in
                    // the payload do not disturb parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // JSON null for countDown throws, because the property is a non-null Int. The
                    // same rule applies to length below.
                    countDown = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("countDown", "countDown", reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    alternative = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    captureRegEx = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    mode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    length = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("length", "length", reader)
                    mask = mask and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFE0 is ~0x1F, meaning all five bits are cleared. For example,
        // {"countDown":30,"length":6} leaves mask ~0x11, which is 0xFFFFFFEE. Bits 0x2, 0x4 and
        // 0x8 stay set, so alternative, captureRegEx and mode default to null.
        if (mask == 0xFFFFFFE0.toInt()) {
            // All parameters have default values
            return CodeConfigDTO(
                    countDown,
                    alternative,
                    captureRegEx,
                    mode,
                    length
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val constructor = this.constructorRef ?:
            CodeConfigDTO::class.java.getDeclaredConstructor(
/* countDown: */
                    Integer.TYPE,
/* alternative: */
                    String::class.java,
/* captureRegEx: */
                    String::class.java,
/* mode: */
                    String::class.java,
/* length: */
                    Integer.TYPE,
/* mask: */
                    Integer.TYPE,
/* default mask: */
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The argument order must match the parameter list above: five values, then the mask,
            // then null for the marker.
            return constructor.newInstance(countDown,
                    alternative, captureRegEx, mode, length, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CodeConfigDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all five keys unconditionally, so a default of zero is emitted as 0 rather than
        // being left out.
        writer.beginObject()
        writer.name("countDown")
        intAdapter.toJson(writer, value.countDown)
        writer.name("alternative")
        nullableStringAdapter.toJson(writer, value.alternative)
        writer.name("captureRegEx")
        nullableStringAdapter.toJson(writer, value.captureRegEx)
        writer.name("mode")
        nullableStringAdapter.toJson(writer, value.mode)
        writer.name("length")
        intAdapter.toJson(writer, value.length)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 35 equals the length of the fixed label.
        return buildString(35) {
            append("GeneratedJsonAdapter(CodeConfigDTO)")
        }
    }
}
