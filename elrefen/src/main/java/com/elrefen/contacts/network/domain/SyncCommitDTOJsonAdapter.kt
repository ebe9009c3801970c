/*
 * Converts SyncCommitDTO to and from JSON with a single optional phoneBook key, passing the nested
 * object to the adapter Moshi supplies for PhoneBookDTO. Reading records in a one-bit mask whether
 * the key appeared and then picks the direct constructor or the reflective default-argument
 * constructor.
 */
package com.elrefen.contacts.network.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SyncCommitDTOJsonAdapter(moshi: Moshi) : JsonAdapter<SyncCommitDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("phoneBook")

    private val phoneBookAdapter: JsonAdapter<PhoneBookDTO?> = moshi.adapter(PhoneBookDTO::class.java, emptySet(), "phoneBook")

    /**
     * Filled lazily by the first object that lacks phoneBook, then reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<SyncCommitDTO>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SyncCommitDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): SyncCommitDTO {
        var phoneBook: PhoneBookDTO? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // The nested result is stored as returned, null included, and the key counts
                    // as present either way.
                    phoneBook = phoneBookAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means bit 0 was cleared, so phoneBook was present. An empty object {} keeps
        // the mask at -1 and takes the reflective path.
        if (mask == 0xfffffffe.toInt()) {
            return SyncCommitDTO(
                    phoneBook = phoneBook
            )
        } else {
            val localConstructor: Constructor<SyncCommitDTO> = this.constructorRef ?:
                SyncCommitDTO::class.java.getDeclaredConstructor(PhoneBookDTO::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
                        it }
            return localConstructor.newInstance(phoneBook, mask, null)
        }
    }

    /**
     * A null value throws; a null phoneBook field is passed on to the nested adapter.
     */
    override fun toJson(writer: JsonWriter, value: SyncCommitDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phoneBook")
        phoneBookAdapter.toJson(writer, value.phoneBook)
        writer.endObject()
    }
}
