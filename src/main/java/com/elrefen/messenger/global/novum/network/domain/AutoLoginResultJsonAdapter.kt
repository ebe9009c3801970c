/*
 * Converts AutoLoginResult to and from a JSON object with keys code, headers and content. fromJson
 * decodes code with an int adapter and headers with a list-of-Header adapter built from a
 * parameterized List type, and it reads content as a nullable string. A bitmask tracks which keys
 * appeared and selects either the direct constructor or a cached reflective one that supplies
 * defaults. toJson writes the three keys in fixed order.
 */
package com.elrefen.messenger.global.novum.network.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AutoLoginResultJsonAdapter(moshi: Moshi) : JsonAdapter<AutoLoginResult>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code",
            "headers",
            "content")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    /**
     * Types.newParameterizedType builds the List<Header> type, so Moshi returns an adapter for the
     * whole list rather than for a single Header.
     */
    private val headerListAdapter: JsonAdapter<List<Header>> = moshi.adapter(Types.newParameterizedType(List::class.java, Header::class.java), emptySet(),
            "headers")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "content")

    @Volatile
    private var constructorRef: Constructor<AutoLoginResult>? = null

    override fun fromJson(reader: JsonReader): AutoLoginResult {
        // Holds the property default of 0 until the code key is read.
        var code: Int = 0

        reader.beginObject()
        // Stays null when headers is absent. In that case bit 0x2 stays set, and the reflective
        // constructor replaces the null with a new empty list.
        var headers: List<Header>? = null
        var content: String? = null
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("code", "code", reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    // A JSON null list is rejected because the property is non-null, whereas an
                    // empty JSON array is accepted.
                    headers = headerListAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("headers", "headers", reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    content = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // All three keys were seen. For example, {"code":200} clears only bit 0x1, leaving
        // 0xFFFFFFFE, so headers becomes an empty mutable list and content becomes null.
        if (mask == 0xFFFFFFF8.toInt()) {
            // All parameters have default values
            return AutoLoginResult(
                    code,
                    headers as MutableList<Header>,
                    content
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val constructor = this.constructorRef ?:
            AutoLoginResult::class.java.getDeclaredConstructor(
/* code: */
                    Integer.TYPE,
/* headers: */
                    List::class.java,
/* content: */
                    String::class.java,
/* mask: */
                    Integer.TYPE,
/* default mask: */
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The mask tells the constructor which of code, headers and content to replace with
            // defaults, and the trailing null fills the marker parameter.
            return constructor.newInstance(code,
                    headers, content, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AutoLoginResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and headers is always present as an
        // array.
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("headers")
        headerListAdapter.toJson(writer, value.headers)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 37 is exactly the length of the fixed label.
        return buildString(37) {
            append("GeneratedJsonAdapter(AutoLoginResult)")
        }
    }
}
