/*
 * Converts CardDto.ImageCardDto to and from JSON objects with Moshi, delegating each property to
 * an adapter obtained once from the Moshi instance at construction. fromJson collects fields in
 * any order into local variables, then checks the required ones and builds the object. A bit mask
 * records whether burnAfterReading appeared, which decides between calling the Kotlin constructor
 * directly and calling, by reflection, the constructor that takes a default mask. toJson writes
 * all eleven properties in a fixed order.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardDto_ImageCardDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CardDto.ImageCardDto>() {

  /**
   * Positions in this list are the indices selectName returns, so they must stay in step with the
   * branches 0 to 10 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "name",
      "source",
      "rcmd",
      "image",
      "media",
      "action",
      "burnAfterReading",
      "validityPeriod",
      "categoryIds",
      "trackingAudiences")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by source, rcmd and trackingAudiences, the three properties that accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "source")

  private val imageAdapter: JsonAdapter<ImageDto> = moshi.adapter(ImageDto::class.java,
      emptySet(), "image")

  private val mediaAdapter: JsonAdapter<MediaDto?> = moshi.adapter(MediaDto::class.java,
      emptySet(), "media")

  private val actionAdapter: JsonAdapter<ActionDto> = moshi.adapter(ActionDto::class.java,
      emptySet(), "action")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "burnAfterReading")

  private val validityPeriodAdapter: JsonAdapter<ValidityPeriodDto?> =
      moshi.adapter(ValidityPeriodDto::class.java, emptySet(), "validityPeriod")

  /**
   * Built from a parameterized List<String> type so Moshi resolves a list adapter rather than a
   * raw List one.
   */
  private val categoryIdsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "categoryIds")

  /**
   * Holds the reflective constructor after its first lookup so later parses skip
   * getDeclaredConstructor; Volatile makes the stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<CardDto.ImageCardDto>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CardDto.ImageCardDto").append(')') }

  override fun fromJson(reader: JsonReader): CardDto.ImageCardDto {
    var id: String? = null
    var name: String? = null
    var source: String? = null
    var rcmd: String? = null
    var image: ImageDto? = null
    var media: MediaDto? = null
    var action: ActionDto? = null
    // False here is only a placeholder; when the key is absent the class's own default is used
    // instead, via the mask.
    var burnAfterReading: Boolean = false
    var validityPeriod: ValidityPeriodDto? = null
    var categoryIds: List<String>? = null
    var trackingAudiences: String? = null
    // A cleared bit marks a defaulted parameter that was read from the JSON
    var mask: Int = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {

          // Names not in options return -1; skipping both the name and its value keeps the reader
          // aligned for the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {

          // A present but null required value fails here with unexpectedNull, while an absent key
          // fails later with missingProperty.
          id = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {

          name = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {

          source = nullableStringAdapter.fromJson(reader)
        }
        3 -> {

          rcmd = nullableStringAdapter.fromJson(reader)
        }
        4 -> {

          image = imageAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("image", "image", reader)
        }
        5 -> {

          media = mediaAdapter.fromJson(reader)
        }
        6 -> {

          action = actionAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("action", "action", reader)
        }
        7 -> {

          burnAfterReading = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("burnAfterReading", "burnAfterReading", reader)
          // Clears bit 7, the position of burnAfterReading among the constructor parameters, so
          // the constructor will not apply that parameter's default.
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {

          validityPeriod = validityPeriodAdapter.fromJson(reader)
        }
        9 -> {

          categoryIds = categoryIdsAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("categoryIds", "categoryIds", reader)
        }
        10 -> {

          trackingAudiences = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    // endObject must follow the loop so the reader consumes the closing brace before the object is
    // built.
    reader.endObject()
    // Equal only when burnAfterReading was read: for example, mask -1 with bit 7 cleared is
    // 0xffffff7f, so every argument is known and the direct call needs no defaults.
    if (mask == 0xffffff7f.toInt()) {

      return CardDto.ImageCardDto(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          source = source,
          rcmd = rcmd,
          image = image ?: throw Util.missingProperty("image", "image", reader),
          media = media,
          action = action ?: throw Util.missingProperty("action", "action", reader),
          burnAfterReading = burnAfterReading,
          validityPeriod = validityPeriod,
          categoryIds = categoryIds ?: throw Util.missingProperty("categoryIds", "categoryIds",
              reader),
          trackingAudiences = trackingAudiences)
    } else {
      // The parameter list is the Kotlin constructor's eleven types plus an Int mask and the
      // default-constructor marker; lookup runs only when the cache is empty.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<CardDto.ImageCardDto> =
          this.constructorRef ?: CardDto.ImageCardDto::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImageDto::class.java, MediaDto::class.java, ActionDto::class.java, Boolean::class.java,
          ValidityPeriodDto::class.java, List::class.java, String::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passing mask with bit 7 still set, such as -1 when the key was missing, makes the
      // constructor substitute its default for burnAfterReading and ignore the false placeholder.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          source,
          rcmd,
          image ?: throw Util.missingProperty("image", "image", reader),
          media,
          action ?: throw Util.missingProperty("action", "action", reader),
          burnAfterReading,
          validityPeriod,
          categoryIds ?: throw Util.missingProperty("categoryIds", "categoryIds", reader),
          trackingAudiences,
          mask,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CardDto.ImageCardDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is written even when its value is null; how a null value appears is left to the
    // writer and the property adapter.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("source")
    nullableStringAdapter.toJson(writer, value_.source)
    writer.name("rcmd")
    nullableStringAdapter.toJson(writer, value_.rcmd)
    writer.name("image")
    imageAdapter.toJson(writer, value_.image)
    writer.name("media")
    mediaAdapter.toJson(writer, value_.media)
    writer.name("action")
    actionAdapter.toJson(writer, value_.action)
    writer.name("burnAfterReading")
    booleanAdapter.toJson(writer, value_.burnAfterReading)
    writer.name("validityPeriod")
    validityPeriodAdapter.toJson(writer, value_.validityPeriod)
    writer.name("categoryIds")
    categoryIdsAdapter.toJson(writer, value_.categoryIds)
    writer.name("trackingAudiences")
    nullableStringAdapter.toJson(writer, value_.trackingAudiences)
    writer.endObject()
  }
}
