/*
 * Converts between JSON objects and ProductCardDto values through Moshi, passing each nested value
 * to an adapter taken from the Moshi instance at construction. fromJson reads the object's keys
 * once and stores each recognised field in a local. It then checks the required fields and builds
 * the instance, using the plain constructor when burnAfterReading appeared and a cached reflective
 * defaults constructor when it did not. toJson writes every field back under the same sixteen
 * names in a fixed order. The only mutable state is the cached constructor, which is written the
 * first time the defaults path runs.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CardDto_CarouselCardDto_ProductCardDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardDto.CarouselCardDto.ProductCardDto>() {
  /**
   * Order matters: selectName returns the index into this list, and the when branches in fromJson
   * are keyed by those indexes, so inserting or reordering a name shifts every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "source", "rcmd",
      "image", "tag", "title", "secondaryTitle", "price", "offer", "description", "action",
      "burnAfterReading", "validityPeriod", "categoryIds", "trackingAudiences")

  /**
   * One String adapter serves every required string field (id, name, title, secondaryTitle,
   * price), not just id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Used for every string field that may be absent or null; its results are stored with no null
   * check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "source")

  private val imageDtoAdapter: JsonAdapter<ImageDto> = moshi.adapter(ImageDto::class.java,
      emptySet(), "image")

  private val offerDtoAdapter: JsonAdapter<CardDto.CarouselCardDto.ProductCardDto.OfferDto?> =
      moshi.adapter(CardDto.CarouselCardDto.ProductCardDto.OfferDto::class.java, emptySet(), "offer")

  private val actionDtoAdapter: JsonAdapter<ActionDto> = moshi.adapter(ActionDto::class.java,
      emptySet(), "action")

  /**
   * Reads a primitive boolean; a JSON null for burnAfterReading comes back as null and is rejected
   * in fromJson.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "burnAfterReading")

  private val validityPeriodDtoAdapter: JsonAdapter<ValidityPeriodDto?> =
      moshi.adapter(ValidityPeriodDto::class.java, emptySet(), "validityPeriod")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "categoryIds")

  @Volatile
  private var constructorRef: Constructor<CardDto.CarouselCardDto.ProductCardDto>? = null

  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("CardDto.CarouselCardDto.ProductCardDto").append(')') }

  /**
   * Null checks happen in two stages. A JSON null for a required field throws unexpectedNull while
   * reading, but a required key that never appears throws missingProperty only after endObject. A
   * key seen twice keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): CardDto.CarouselCardDto.ProductCardDto {
    var id: String? = null
    var name: String? = null
    var source: String? = null
    var rcmd: String? = null
    var image: ImageDto? = null
    var tag: String? = null
    var title: String? = null
    var secondaryTitle: String? = null
    var price: String? = null
    var offer: CardDto.CarouselCardDto.ProductCardDto.OfferDto? = null
    var description: String? = null
    var action: ActionDto? = null
    var burnAfterReading: Boolean = false
    var validityPeriod: ValidityPeriodDto? = null
    var categoryIds: List<String>? = null
    var trackingAudiences: String? = null
    // Starts with all 32 bits set, where a set bit tells the defaults constructor to use that
    // parameter's declared default. Only bit 12 (0x1000, the thirteenth parameter,
    // burnAfterReading) is ever cleared here.
    var mask0 = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means the name is not in options; both the name and its value are skipped, so unknown
      // keys do not fail parsing.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> source = nullableStringAdapter.fromJson(reader)
        3 -> rcmd = nullableStringAdapter.fromJson(reader)
        4 -> image = imageDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
        5 -> tag = nullableStringAdapter.fromJson(reader)
        6 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        7 -> secondaryTitle = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("secondaryTitle", "secondaryTitle", reader)
        8 -> price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)
        9 -> offer = offerDtoAdapter.fromJson(reader)
        10 -> description = nullableStringAdapter.fromJson(reader)
        11 -> action = actionDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
            "action", reader)
        // Clearing bit 12 records that burnAfterReading was present, so the parsed value is used.
        // When the key is absent the local false is still passed, but the set bit makes the
        // constructor substitute the declared default instead.
        12 -> {
          burnAfterReading = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("burnAfterReading", "burnAfterReading", reader)
          // $mask == 0x1000 (inverted == 0xffffefff.toInt())
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> validityPeriod = validityPeriodDtoAdapter.fromJson(reader)
        // An empty array is accepted; only a JSON null or a missing key makes categoryIds fail.
        14 -> categoryIds = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("categoryIds", "categoryIds", reader)
        15 -> trackingAudiences = nullableStringAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // Worked case: if burnAfterReading was read, mask0 is 0xffffffff with bit 12 cleared, which is
    // 0xffffefff, and the ordinary constructor runs. If it was absent, mask0 stays 0xffffffff (-1)
    // and the reflective branch runs instead.
    if (mask0 == 0xffffefff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CardDto.CarouselCardDto.ProductCardDto(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          source = source,
          rcmd = rcmd,
          image = image ?: throw Util.missingProperty("image", "image", reader),
          tag = tag,
          title = title ?: throw Util.missingProperty("title", "title", reader),
          secondaryTitle = secondaryTitle ?: throw Util.missingProperty("secondaryTitle",
              "secondaryTitle", reader),
          price = price ?: throw Util.missingProperty("price", "price", reader),
          offer = offer,
          description = description,
          action = action ?: throw Util.missingProperty("action", "action", reader),
          burnAfterReading = burnAfterReading,
          validityPeriod = validityPeriod,
          categoryIds = categoryIds ?: throw Util.missingProperty("categoryIds", "categoryIds",
              reader),
          trackingAudiences = trackingAudiences
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "UNCHECKED_CAST", "USELESS_CAST")
      val localConstructor: Constructor<CardDto.CarouselCardDto.ProductCardDto> =
          this.constructorRef ?:
          CardDto.CarouselCardDto.ProductCardDto::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, ImageDto::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          CardDto.CarouselCardDto.ProductCardDto.OfferDto::class.java, String::class.java,
          ActionDto::class.java, Boolean::class.javaPrimitiveType, ValidityPeriodDto::class.java,
          List::class.java, String::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The parameter types above must match ProductCardDto's declared parameters in order,
        // followed by the int mask and the marker, or getDeclaredConstructor throws
        // NoSuchMethodException.
        this.constructorRef = it
      }
      // Arguments go positionally in declaration order, followed by mask0 and a null marker. The
      // same missingProperty checks as the direct path run before the call. Exceptions thrown by
      // the constructor arrive wrapped in InvocationTargetException.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          source,
          rcmd,
          image ?: throw Util.missingProperty("image", "image", reader),
          tag,
          title ?: throw Util.missingProperty("title", "title", reader),
          secondaryTitle ?: throw Util.missingProperty("secondaryTitle", "secondaryTitle", reader),
          price ?: throw Util.missingProperty("price", "price", reader),
          offer,
          description,
          action ?: throw Util.missingProperty("action", "action", reader),
          burnAfterReading,
          validityPeriod,
          categoryIds ?: throw Util.missingProperty("categoryIds", "categoryIds", reader),
          trackingAudiences,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Throws for a null value rather than writing JSON null, so nullable use needs nullSafe(). Every
   * field name is written; whether null values appear in the output depends on the writer's
   * serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, `value`: CardDto.CarouselCardDto.ProductCardDto?)
      {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, `value`.id)
    writer.name("name")
    stringAdapter.toJson(writer, `value`.name)
    writer.name("source")
    nullableStringAdapter.toJson(writer, `value`.source)
    writer.name("rcmd")
    nullableStringAdapter.toJson(writer, `value`.rcmd)
    writer.name("image")
    imageDtoAdapter.toJson(writer, `value`.image)
    writer.name("tag")
    nullableStringAdapter.toJson(writer, `value`.tag)
    writer.name("title")
    stringAdapter.toJson(writer, `value`.title)
    writer.name("secondaryTitle")
    stringAdapter.toJson(writer, `value`.secondaryTitle)
    writer.name("price")
    stringAdapter.toJson(writer, `value`.price)
    writer.name("offer")
    offerDtoAdapter.toJson(writer, `value`.offer)
    writer.name("description")
    nullableStringAdapter.toJson(writer, `value`.description)
    writer.name("action")
    actionDtoAdapter.toJson(writer, `value`.action)
    writer.name("burnAfterReading")
    booleanAdapter.toJson(writer, `value`.burnAfterReading)
    writer.name("validityPeriod")
    validityPeriodDtoAdapter.toJson(writer, `value`.validityPeriod)
    writer.name("categoryIds")
    listOfStringAdapter.toJson(writer, `value`.categoryIds)
    writer.name("trackingAudiences")
    nullableStringAdapter.toJson(writer, `value`.trackingAudiences)
    writer.endObject()
  }
}
