/*
 * Converts SyncDiffResponse to and from JSON under the key "sync". The loop notes whether that key
 * was seen, because an absent key and an explicit null take different paths. A key that was seen,
 * null or not, goes straight to the constructor. An absent key goes through the default-arguments
 * constructor, looked up once by reflection and kept in constructorRef. toJson writes the key
 * unconditionally.
 */
package com.elrefen.contacts.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elrefen.contacts.network.domain.SyncDiffDTO
import java.lang.reflect.Constructor

class SyncDiffResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SyncDiffResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sync")

  private val syncAdapter: JsonAdapter<SyncDiffDTO> = moshi.adapter(SyncDiffDTO::class.java,
      emptySet(), "sync")

  @Volatile
  private var constructorRef: Constructor<SyncDiffResponse>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SyncDiffResponse").append(')') }

  override fun fromJson(reader: JsonReader): SyncDiffResponse {
    var sync: SyncDiffDTO? = null
    // Needed because a null sync cannot show whether the key was missing or sent as null.
    var `__sync_set`: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sync = syncAdapter.fromJson(reader)
          `__sync_set` = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (`__sync_set`) {
        SyncDiffResponse(
            sync = sync
        )
    } else {
      val localConstructorRef = this.constructorRef
      val constructorToUse =
          if (localConstructorRef == null) {
              val newConstructor = SyncDiffResponse::class.java.getDeclaredConstructor(SyncDiffDTO::class.java,
              Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
              this.constructorRef = newConstructor
              newConstructor
          }
          else localConstructorRef
      // Bitmask -1 marks every parameter as defaulted, so sync gets the value declared in
      // SyncDiffResponse.
      constructorToUse.newInstance(sync, -1, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: SyncDiffResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sync")
    syncAdapter.toJson(writer, value_.sync)
    writer.endObject()
  }
}
