/*
 * Converts UserTypeDO to and from a JSON object with a single "name" field. The field's value is
 * handled by the Moshi adapter for UserTypeNameDO. While reading, fromJson skips unknown keys and
 * records in a bitmask whether "name" was present.
 */
package com.elrefen.messenger.users.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserTypeDOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserTypeDO>() {
  /**
   * selectName returns index 0 for "name" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val nameAdapter: JsonAdapter<UserTypeNameDO?> =
      moshi.adapter(UserTypeNameDO::class.java, emptySet(), "name")

  /**
   * Holds the defaults constructor once it has been looked up by reflection; volatile lets other
   * threads see the stored reference.
   */
  @Volatile
  private var constructor: Constructor<UserTypeDO>? = null

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UserTypeDO").append(')')
  }

  public override fun fromJson(reader: JsonReader): UserTypeDO? {
    var name: UserTypeNameDO? = null
    // The mask starts with every bit set. Reading "name" clears bit 0, turning -1 into 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nameAdapter.fromJson(reader)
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
    // The mask matches when "name" appeared, even as a JSON null, so the plain constructor is
    // used. Otherwise Kotlin's defaults constructor receives the mask and applies the default
    // null.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserTypeDO(
          name = name
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UserTypeDO> =
          this.constructor ?:
          UserTypeDO::class.java.getDeclaredConstructor(UserTypeNameDO::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
      // The trailing null fills the marker parameter of the defaults constructor.
      return localConstructor.newInstance(
          name,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: UserTypeDO?): Unit {
    // A null value is rejected here; wrapping the adapter with nullSafe() is needed to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    // The "name" key is always written, and nameAdapter determines how the value is written.
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
