/*
 * Moshi adapter for the Fact data class. fromJson reads key and value and clears one bit of a mask
 * for each property it sees. When both were seen it calls the primary constructor; otherwise it
 * goes through Kotlin's synthetic defaults constructor so that missing properties take their
 * declared defaults. That constructor is found by reflection on first need and cached in
 * constructorRef. toJson writes both keys in order.
 */
package com.elrefen.directline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FactJsonAdapter(moshi: Moshi) : JsonAdapter<Fact>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf<Nothing>(), "key")

    /**
     * Capacity 26 equals the label length: 20 + 1 + 4 for Fact + 1.
     */
    override fun toString(): String = buildString(capacity = 26) { append("GeneratedJsonAdapter(Fact)") }

    /**
     * Volatile, so a constructor cached by one thread is visible to other threads.
     */
    @Volatile private var constructorRef: Constructor<Fact>? = null

    override fun fromJson(reader: JsonReader): Fact {
        var key: String? = null
        var value: String? = null

        // Each property read clears its bit; set bits mark parameters that take their defaults.
        var mask0 = 0xFFFFFFFF.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    key = this.stringAdapter.fromJson(reader)
                    // 1.inv() is 0xFFFFFFFE, which clears bit 0 for key; value clears bit 1 with
                    // 2.inv().
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    value = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC means bits 0 and 1 are both clear, so both properties were read. For example,
        // {"key":"a"} leaves the mask at 0xFFFFFFFE with bit 1 still set, so the else branch runs
        // and value takes its default.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            Fact(key, value)
        } else {
            val localConstructor: Constructor<Fact> = constructorRef ?:
                Fact::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The marker argument is passed as null; only its type matters for choosing the
            // constructor.
            localConstructor.newInstance(
                key,
                value,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Fact?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        this.stringAdapter.toJson(writer, value_.key)
        writer.name("value")
        this.stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
