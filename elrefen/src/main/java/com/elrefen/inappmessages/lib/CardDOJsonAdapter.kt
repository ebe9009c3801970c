/*
 * Converts CardDO to and from JSON with Moshi. fromJson reads keys one by one, picks a branch by
 * the options index and delegates the value to a field adapter created once per instance, skipping
 * unknown keys. Title and image are required: an explicit null fails in its branch, and an absent
 * key fails when the object is built. toJson writes the four fields in declaration order.
 */
package com.elrefen.inappmessages.lib

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CardDOJsonAdapter(moshi: Moshi) : JsonAdapter<CardDO>() {

  /**
   * selectName returns the position in this list, 0 for title through 3 for image, matching the
   * when branches below.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "description", "listItems", "image")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val descriptionAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  /**
   * Built from a parameterized List<String> type so each element is read as a string.
   */
  private val listItemsAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "listItems")

  private val imageAdapter: JsonAdapter<ImageDO> = moshi.adapter(ImageDO::class.java, emptySet(),
      "image")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("CardDO").append(')') }

  override fun fromJson(reader: JsonReader): CardDO {
    var title: String? = null
    var description: String? = null
    var listItems: List<String>? = null
    var image: ImageDO? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                reader)
        }

        1 -> {
            description = descriptionAdapter.fromJson(reader)
        }

        2 -> {
            listItems = listItemsAdapter.fromJson(reader)
        }

        3 -> {
            image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
                reader)
        }

        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // For {"title":"A","image":{...},"x":2}, key x gives -1 and both name and value are
            // skipped, leaving description and listItems null.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CardDO(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description,
        listItems = listItems,
        image = image ?: throw Util.missingProperty("image", "image", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CardDO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in this fixed order regardless of the order they were read.
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("description")
    descriptionAdapter.toJson(writer, value_.description)
    writer.name("listItems")
    listItemsAdapter.toJson(writer, value_.listItems)
    writer.name("image")
    imageAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

}
