/*
 * Converts Attachment to and from JSON through Moshi's streaming reader and writer. It uses one
 * child adapter for the content payload and one shared String adapter for the four text keys.
 * fromJson maps each key to an index through the options table, records the value and a presence
 * flag, and builds the Attachment after the object ends. toJson writes all five keys in
 * alphabetical order. Which concrete card class the content becomes depends entirely on the
 * adapter Moshi supplies for AttachmentContent.
 */
package com.elrefen.directline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class AttachmentJsonAdapter(moshi: Moshi) : JsonAdapter<Attachment>() {
    /**
     * The order here fixes the indices: content 0, contentType 1, contentUrl 2, name 3,
     * thumbnailUrl 4. The branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("content", "contentType", "contentUrl", "name", "thumbnailUrl")

    /**
     * Requested for the base type AttachmentContent, so the adapter Moshi returns for that type
     * decides what object the payload becomes.
     */
    private val attachmentContentAdapter: JsonAdapter<AttachmentContent?> =
        moshi.adapter(AttachmentContent::class.java, emptySet(),
        "content")

    /**
     * Shared by contentType, contentUrl, name and thumbnailUrl.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "contentType")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Attachment {
        var content: AttachmentContent? = null
        var contentType: String? = null
        var contentUrl: String? = null
        var name: String? = null
        var thumbnailUrl: String? = null

        // Each flag becomes 1 once its key is read, even when the value is JSON null.
        var contentSet = 0
        var contentTypeSet = 0
        var contentUrlSet = 0
        var nameSet = 0
        var thumbnailUrlSet = 0

        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in options and is still unread.
            val index: Int = reader.selectName(options)
            when (index) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A later duplicate "content" key replaces this value.
                    content = attachmentContentAdapter.fromJson(reader)
                    contentSet = 1
                }
                1 -> {
                    contentType = stringAdapter.fromJson(reader)
                    contentTypeSet = 1
                }
                2 -> {
                    contentUrl = stringAdapter.fromJson(reader)
                    contentUrlSet = 1
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                    nameSet = 1
                }
                4 -> {
                    thumbnailUrl = stringAdapter.fromJson(reader)
                    thumbnailUrlSet = 1
                }
            }
        }
        reader.endObject()

        // Only keys that were seen are assigned to the new Attachment.
        return Attachment().apply {
            if (contentSet != 0) this.content = content
            if (contentTypeSet != 0) this.contentType = contentType
            if (contentUrlSet != 0) this.contentUrl = contentUrl
            if (nameSet != 0) this.name = name
            if (thumbnailUrlSet != 0) this.thumbnailUrl = thumbnailUrl
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter,
                        attachment: Attachment?) {
        // Null is rejected; wrap the adapter with nullSafe() to write JSON null instead.
        if (attachment == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("content")
        // The payload is written by the same base-type adapter that reads it.
        attachmentContentAdapter.toJson(writer, attachment.content)

        writer.name("contentType")
        stringAdapter.toJson(writer, attachment.contentType)

        writer.name("contentUrl")
        stringAdapter.toJson(writer, attachment.contentUrl)

        writer.name("name")
        stringAdapter.toJson(writer, attachment.name)

        writer.name("thumbnailUrl")
        stringAdapter.toJson(writer, attachment.thumbnailUrl)

        writer.endObject()
    }

    /**
     * Presized to 32 characters; the result is "GeneratedJsonAdapter(Attachment)".
     */
    override fun toString(): String {
        return StringBuilder(32).apply {
            append("GeneratedJsonAdapter(").append("Attachment").append(")")
        }.toString()
    }
}
