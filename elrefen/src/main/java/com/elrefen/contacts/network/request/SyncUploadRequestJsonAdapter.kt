/*
 * Converts SyncUploadRequest to and from a JSON object with keys "syncId" (an Int) and "contacts"
 * (a list of ContactDTO). Reading accepts the two keys in any order and skips unknown ones. Both
 * keys must be present and non-null before the request is built. Writing emits syncId first, then
 * contacts.
 */
package com.elrefen.contacts.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.elrefen.contacts.network.domain.ContactDTO

class SyncUploadRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SyncUploadRequest>() {
  /**
   * The order here matters: selectName yields 0 for "syncId" and 1 for "contacts", matching the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("syncId", "contacts")

  private val syncIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "syncId")

  /**
   * The parameterized List<ContactDTO> type makes Moshi decode each array element with the
   * ContactDTO adapter; an empty array gives an empty list, which passes the null checks.
   */
  private val contactsAdapter: JsonAdapter<List<ContactDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContactDTO::class.java),
          emptySet(), "contacts")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SyncUploadRequest").append(')') }

  override fun fromJson(reader: JsonReader): SyncUploadRequest {
    // Both start null so a missing key shows up at construction; a repeated key keeps its last
    // value.
    var syncId: Int? = null
    var contacts: List<ContactDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> syncId = syncIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("syncId", "syncId", reader)
        1 -> contacts = contactsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("contacts", "contacts", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in argument order, so when both keys are missing the error names syncId.
    return SyncUploadRequest(
        syncId = syncId ?: throw Util.missingProperty("syncId", "syncId", reader),
        contacts = contacts ?: throw Util.missingProperty("contacts", "contacts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SyncUploadRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("syncId")
    syncIdAdapter.toJson(writer, value_.syncId)
    writer.name("contacts")
    contactsAdapter.toJson(writer, value_.contacts)
    writer.endObject()
  }
}
