/*
 * Converts between JSON objects and CardDto.CarouselCardDto.FeaturedCardDto across sixteen keys.
 * Eight of them are required: id, name, image, title, secondaryTitle, body, action and
 * categoryIds. burnAfterReading is optional and falls back to a constructor default. fromJson
 * fills one nullable local per key and records in a bitmask whether burnAfterReading was supplied.
 * After endObject it either calls the constructor directly or, when the default is needed, calls a
 * reflectively found constructor that takes the mask and is cached in constructorRef. toJson
 * writes every key in the same order as the options table.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CardDto_CarouselCardDto_FeaturedCardDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<CardDto.CarouselCardDto.FeaturedCardDto>() {
  /**
   * selectName returns a key's position in this list, so the indices in the when branches of
   * fromJson must match this exact order; a new key is appended here together with a matching
   * branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "source",
      "rcmd", "image", "media", "tag", "title", "secondaryTitle", "body", "action", "link",
      "burnAfterReading", "validityPeriod", "categoryIds", "trackingAudiences")

  /**
   * Each delegate adapter is shared by every field of its type, so stringAdapter also handles
   * name, title, secondaryTitle and body. Both string adapters come from the same lookup and
   * differ only in whether callers reject a null result.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val optionalStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "source")

  private val imageDtoAdapter: JsonAdapter<ImageDto?> =
      moshi.adapter(ImageDto::class.java, emptySet(), "image")

  private val mediaDtoAdapter: JsonAdapter<MediaDto?> =
      moshi.adapter(MediaDto::class.java, emptySet(), "media")

  private val actionDtoAdapter: JsonAdapter<ActionDto?> =
      moshi.adapter(ActionDto::class.java, emptySet(), "action")

  private val linkDtoAdapter: JsonAdapter<LinkDto?> =
      moshi.adapter(LinkDto::class.java, emptySet(), "link")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "burnAfterReading")

  private val validityPeriodDtoAdapter: JsonAdapter<ValidityPeriodDto?> =
      moshi.adapter(ValidityPeriodDto::class.java, emptySet(), "validityPeriod")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "categoryIds")

  @Volatile
  private var constructorRef: Constructor<CardDto.CarouselCardDto.FeaturedCardDto>? = null

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("CardDto.CarouselCardDto.FeaturedCardDto").append(')')
      }

  public override fun fromJson(reader: JsonReader): CardDto.CarouselCardDto.FeaturedCardDto {
    var id: String? = null
    var name: String? = null
    var source: String? = null
    var rcmd: String? = null
    var image: ImageDto? = null
    var media: MediaDto? = null
    var tag: String? = null
    var title: String? = null
    var secondaryTitle: String? = null
    var body: String? = null
    var action: ActionDto? = null
    var link: LinkDto? = null
    // Starts as false rather than null because the value is passed unboxed to the reflective
    // constructor; when the key is absent, the set mask bit makes the constructor ignore this
    // false and apply its own default.
    var burnAfterReading: Boolean? = false
    var validityPeriod: ValidityPeriodDto? = null
    var categoryIds: List<String>? = null
    var trackingAudiences: String? = null
    // Starts with every bit set, and each bit stands for a constructor parameter by position; only
    // bit 12, for burnAfterReading, is ever cleared, which marks that value as supplied by the
    // JSON.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)

        2 -> source = optionalStringAdapter.fromJson(reader)
        3 -> rcmd = optionalStringAdapter.fromJson(reader)
        // The adapter's type allows null, but image is required, so an explicit null is rejected
        // here just as it is for the other required keys.
        4 -> image = imageDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)

        5 -> media = mediaDtoAdapter.fromJson(reader)
        6 -> tag = optionalStringAdapter.fromJson(reader)
        7 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)

        8 -> secondaryTitle = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("secondaryTitle", "secondaryTitle", reader)

        9 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
            reader)

        10 -> action = actionDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
            "action", reader)

        11 -> link = linkDtoAdapter.fromJson(reader)
        // A duplicate burnAfterReading key overwrites the value and clears the same bit again,
        // which leaves the mask unchanged.
        12 -> {
          burnAfterReading = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("burnAfterReading", "burnAfterReading", reader)

          // $mask and 0x1000 is the constructor argument for burnAfterReading
          mask = mask and 0x1000.inv()
        }

        13 -> validityPeriod = validityPeriodDtoAdapter.fromJson(reader)
        // A null here is rejected, while an empty JSON array is accepted and becomes an empty
        // list.
        14 -> categoryIds = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("categoryIds", "categoryIds", reader)

        15 -> trackingAudiences = optionalStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffefff is -1 with bit 12 (0x1000) cleared, so this branch runs only when
    // burnAfterReading was read from the JSON; if the key was absent, mask stays -1 and control
    // falls through to the reflective path.
    if (mask == 0xffffefff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CardDto.CarouselCardDto.FeaturedCardDto(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          source = source,
          rcmd = rcmd,
          image = image ?: throw Util.missingProperty("image", "image", reader),
          media = media,
          tag = tag,
          title = title ?: throw Util.missingProperty("title", "title", reader),
          secondaryTitle = secondaryTitle ?: throw Util.missingProperty("secondaryTitle",
              "secondaryTitle", reader),
          body = body ?: throw Util.missingProperty("body", "body", reader),
          action = action ?: throw Util.missingProperty("action", "action", reader),
          link = link,
          burnAfterReading = burnAfterReading as Boolean,
          validityPeriod = validityPeriod,
          categoryIds = categoryIds ?: throw Util.missingProperty("categoryIds", "categoryIds",
              reader),
          trackingAudiences = trackingAudiences
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<CardDto.CarouselCardDto.FeaturedCardDto> =
        this.constructorRef ?:
        CardDto.CarouselCardDto.FeaturedCardDto::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, ImageDto::class.java,
        MediaDto::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, ActionDto::class.java, LinkDto::class.java, Boolean::class.javaPrimitiveType,
        ValidityPeriodDto::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments follow the parameter order of the lookup above, then come the mask and null
    // for the constructor marker; required values still throw missingProperty when absent, as on
    // the direct path.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        source,
        rcmd,
        image ?: throw Util.missingProperty("image", "image", reader),
        media,
        tag,
        title ?: throw Util.missingProperty("title", "title", reader),
        secondaryTitle ?: throw Util.missingProperty("secondaryTitle", "secondaryTitle", reader),
        body ?: throw Util.missingProperty("body", "body", reader),
        action ?: throw Util.missingProperty("action", "action", reader),
        link,
        burnAfterReading,
        validityPeriod,
        categoryIds ?: throw Util.missingProperty("categoryIds", "categoryIds", reader),
        trackingAudiences,
        mask,
        null
    )
  }

  /**
   * Null optional properties go through their nullable adapters instead of having their keys
   * skipped, so the writer's null-serialization setting decides whether they appear in the output.
   */
  public override fun toJson(writer: JsonWriter, value_: CardDto.CarouselCardDto.FeaturedCardDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("source")
    optionalStringAdapter.toJson(writer, value_.source)
    writer.name("rcmd")
    optionalStringAdapter.toJson(writer, value_.rcmd)
    writer.name("image")
    imageDtoAdapter.toJson(writer, value_.image)
    writer.name("media")
    mediaDtoAdapter.toJson(writer, value_.media)
    writer.name("tag")
    optionalStringAdapter.toJson(writer, value_.tag)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("secondaryTitle")
    stringAdapter.toJson(writer, value_.secondaryTitle)
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.name("action")
    actionDtoAdapter.toJson(writer, value_.action)
    writer.name("link")
    linkDtoAdapter.toJson(writer, value_.link)
    writer.name("burnAfterReading")
    booleanAdapter.toJson(writer, value_.burnAfterReading)
    writer.name("validityPeriod")
    validityPeriodDtoAdapter.toJson(writer, value_.validityPeriod)
    writer.name("categoryIds")
    listOfStringAdapter.toJson(writer, value_.categoryIds)
    writer.name("trackingAudiences")
    optionalStringAdapter.toJson(writer, value_.trackingAudiences)
    writer.endObject()
  }
}
