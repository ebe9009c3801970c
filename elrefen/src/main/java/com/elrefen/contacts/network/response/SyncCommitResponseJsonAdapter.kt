/*
 * Converts SyncCommitResponse to and from JSON, mapping key "syncCommit" to the sync property.
 * Reading records whether the key appeared. If it did, the value, null included, goes to the
 * normal constructor. If it did not, Kotlin's default-arguments constructor is found by
 * reflection, cached and called, so the property's declared default applies. Writing always emits
 * "syncCommit" with whatever sync holds.
 */
package com.elrefen.contacts.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elrefen.contacts.network.domain.SyncCommitDTO
import java.lang.reflect.Constructor

class SyncCommitResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SyncCommitResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("syncCommit")

  private val syncAdapter: JsonAdapter<SyncCommitDTO> = moshi.adapter(SyncCommitDTO::class.java,
      emptySet(), "sync")

  @Volatile
  private var constructorRef: Constructor<SyncCommitResponse>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SyncCommitResponse").append(')') }

  override fun fromJson(reader: JsonReader): SyncCommitResponse {
    var sync: SyncCommitDTO? = null
    var `__sync_set`: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Unlike the request adapters, an explicit null is accepted here and kept.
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
        SyncCommitResponse(
            sync = sync
        )
    } else {
      val localConstructorRef = this.constructorRef
      val constructorToUse =
          if (localConstructorRef == null) {
              val newConstructor = SyncCommitResponse::class.java.getDeclaredConstructor(SyncCommitDTO::class.java,
              Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
              this.constructorRef = newConstructor
              newConstructor
          }
          else localConstructorRef
      // Mask -1 has every bit set, so every parameter takes its default; here that is only sync,
      // at bit 0. The trailing null fills the marker slot.
      constructorToUse.newInstance(sync, -1, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: SyncCommitResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("syncCommit")
    syncAdapter.toJson(writer, value_.sync)
    writer.endObject()
  }
}
