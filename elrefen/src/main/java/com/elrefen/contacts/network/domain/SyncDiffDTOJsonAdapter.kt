/*
 * Converts SyncDiffDTO to and from a JSON object with the keys "id" and "newIds", passing each
 * value to a Moshi adapter resolved for its type. While reading, fromJson keeps a bit mask that
 * records which keys were present. If both keys appear, the primary constructor is called
 * directly. If either is missing, a constructor that takes the mask is found by reflection and
 * cached, so the class's own defaults fill the gaps. toJson always writes both keys in a fixed
 * order.
 */
package com.elrefen.contacts.network.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SyncDiffDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SyncDiffDTO>() {
  /**
   * selectName returns 0 for "id", 1 for "newIds" and -1 for any other key, so this order must
   * match the branches in fromJson.
   */
  val options: JsonReader.Options = JsonReader.Options.of("id", "newIds")

  val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  val newIdsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "newIds")

  /**
   * Caches the reflected constructor after the first partial object is read; volatile makes a
   * write by one thread visible to others, and a race only repeats the lookup.
   */
  @Volatile
  var constructorRef: Constructor<SyncDiffDTO>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter").append('(').append("SyncDiffDTO").append(')') }

  override fun fromJson(reader: JsonReader): SyncDiffDTO {
    // Starts at 0 rather than null because an absent id is still passed to a primitive int
    // parameter of the reflected constructor, and null cannot be unboxed there.
    var id: Int? = 0
    var newIds: List<String>? = null
    // Each set bit marks a parameter not yet supplied: bit 0 is id and bit 1 is newIds, and all
    // bits start set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // Clears bit 0; for example, -1 (0xffffffff) becomes 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          newIds = newIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newIds", "newIds", reader)
          // Clears bit 1; after both keys the mask is 0xfffffffc, which is -4.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A duplicate key only clears the same bit again, so this test still matches when both keys
    // were seen at least once.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SyncDiffDTO(
        id = id!!,
        newIds = newIds!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "DEPRECATION")
      val localConstructor: Constructor<SyncDiffDTO> = this.constructorRef ?:
          SyncDiffDTO::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments follow the reflected signature: the two fields, then the mask, then null for the
      // marker parameter.
      return localConstructor.newInstance(
        id,
        newIds,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SyncDiffDTO?) {
    if (value_ == null) {
      // Writing a null value is refused here; nullSafe() must be applied by the caller to allow
      // it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("newIds")
    newIdsAdapter.toJson(writer, value_.newIds)
    writer.endObject()
  }
}
