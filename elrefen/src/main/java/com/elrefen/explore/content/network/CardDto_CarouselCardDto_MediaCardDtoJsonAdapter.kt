/*
 * Converts JSON objects to and from CardDto.CarouselCardDto.MediaCardDto with Moshi. fromJson
 * matches each key against a fixed name table, decodes its value with the per-type adapter held in
 * a field, and keeps results in locals until the object ends. It then checks required fields and
 * builds the object, directly when burnAfterReading was present or otherwise through a reflective
 * default-argument constructor. That constructor is looked up once and kept in a volatile field
 * shared by all calls. toJson writes the thirteen properties in the same order as the name table.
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

class CardDto_CarouselCardDto_MediaCardDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CardDto.CarouselCardDto.MediaCardDto>() {
    /**
     * selectName returns positions in this list, and the when branches in fromJson depend on them;
     * for example "rating" is index 7. Adding or reordering a name means renumbering those
     * branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "source",
        "rcmd", "image", "title", "description", "rating", "action", "burnAfterReading",
        "validityPeriod", "categoryIds", "trackingAudiences")

    /**
     * Shared by the required string properties id, name and title; the caller rejects a null from
     * it, not the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "id")

    /**
     * Used for source, rcmd, description and trackingAudiences, which stay null both when sent as
     * JSON null and when absent.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        setOf(), "source")

    private val imageDtoAdapter: JsonAdapter<ImageDto> = moshi.adapter(ImageDto::class.java,
        setOf(), "image")

    private val mediaRatingDtoAdapter: JsonAdapter<MediaRatingDto?> =
        moshi.adapter(MediaRatingDto::class.java, setOf(), "rating")

    private val actionDtoAdapter: JsonAdapter<ActionDto> = moshi.adapter(ActionDto::class.java,
        setOf(), "action")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(),
        "burnAfterReading")

    private val validityPeriodDtoAdapter: JsonAdapter<ValidityPeriodDto?> =
        moshi.adapter(ValidityPeriodDto::class.java, setOf(), "validityPeriod")

    /**
     * Built from a parameterized List<String> type so that elements decode as strings; serves
     * categoryIds.
     */
    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(),
        "categoryIds")

    /**
     * Filled on the first fromJson call that lacks burnAfterReading and reused afterwards;
     * volatile so that other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<CardDto.CarouselCardDto.MediaCardDto>? = null

    /**
     * Capacity 58 matches the text exactly: the 21-character prefix, the 36-character class name
     * and the closing parenthesis.
     */
    public override fun toString(): String = buildString(58) {
            append("GeneratedJsonAdapter(").append("CardDto.CarouselCardDto.MediaCardDto")
            append(')')
        }

    override fun fromJson(reader: JsonReader): CardDto.CarouselCardDto.MediaCardDto {
        var localConstructorRef = constructorRef
        var id: String? = null
        var name: String? = null
        var source: String? = null
        var rcmd: String? = null
        var image: ImageDto? = null
        var title: String? = null
        var description: String? = null
        var rating: MediaRatingDto? = null
        var action: ActionDto? = null
        // False is only a placeholder; if the key is absent, bit 9 of the mask stays set and the
        // constructor is asked to use its own default instead.
        var burnAfterReading: Boolean? = false
        var validityPeriod: ValidityPeriodDto? = null
        var categoryIds: List<String>? = null
        var trackingAudiences: String? = null
        // Holds one bit per constructor parameter; starting at -1 sets them all, and only bit 9
        // (0x200, burnAfterReading) is ever cleared.
        var `_mask0` = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 without consuming the unknown name, so both the name
                    // and its value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required field fails at once with unexpectedNull; a key seen
                // twice simply overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> source = nullableStringAdapter.fromJson(reader)
                3 -> rcmd = nullableStringAdapter.fromJson(reader)
                4 -> image = imageDtoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("image", "image", reader)
                5 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                6 -> description = nullableStringAdapter.fromJson(reader)
                7 -> rating = mediaRatingDtoAdapter.fromJson(reader)
                8 -> action = actionDtoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("action", "action", reader)
                // Clearing bit 9 records that the key was read: -1 and not 0x200 gives 0xfffffdff,
                // which is -513.
                9 -> {
                    burnAfterReading = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("burnAfterReading", "burnAfterReading", reader)
                    // $mask is inverted.
                    `_mask0` = `_mask0` and 0x200.inv()
                }
                10 -> validityPeriod = validityPeriodDtoAdapter.fromJson(reader)
                11 -> categoryIds = stringListAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("categoryIds", "categoryIds", reader)
                12 -> trackingAudiences = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The mask equals 0xfffffdff only when burnAfterReading was present, so every argument has
        // a value and the primary constructor can be called; otherwise it still reads -1.
        if (`_mask0` == 0xfffffdff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            // Required fields are checked for null
            return CardDto.CarouselCardDto.MediaCardDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                source = source,
                rcmd = rcmd,
                image = image ?: throw Util.missingProperty("image", "image", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                description = description,
                rating = rating,
                action = action ?: throw Util.missingProperty("action", "action", reader),
                burnAfterReading = burnAfterReading as Boolean,
                validityPeriod = validityPeriod,
                categoryIds = categoryIds ?: throw Util.missingProperty("categoryIds",
                        "categoryIds", reader),
                trackingAudiences = trackingAudiences
            )
        } else {
            // Looks up the constructor that takes an extra Int mask and the
            // DEFAULT_CONSTRUCTOR_MARKER type; a set bit at a parameter's index makes the class
            // use that parameter's declared default.
            @Suppress("UNCHECKED_CAST")
            localConstructorRef = localConstructorRef
                    ?: CardDto.CarouselCardDto.MediaCardDto::class.java.getDeclaredConstructor(
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, ImageDto::class.java, String::class.java,
                            String::class.java, MediaRatingDto::class.java, ActionDto::class.java,
                            Boolean::class.javaPrimitiveType, ValidityPeriodDto::class.java,
                    List::class.java, String::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Fifteen slots: the thirteen properties in declaration order, the mask at 13 and the
            // null marker at 14.
            val objectsArray = arrayOfNulls<Any?>(15)
            // Required fields are checked here just as on the direct path, so a missing id still
            // throws missingProperty before any reflective call.
            objectsArray[0] = id ?: throw Util.missingProperty("id", "id", reader)
            objectsArray[1] = name ?: throw Util.missingProperty("name", "name", reader)
            objectsArray[2] = source
            objectsArray[3] = rcmd
            objectsArray[4] = image ?: throw Util.missingProperty("image", "image", reader)
            objectsArray[5] = title ?: throw Util.missingProperty("title", "title", reader)
            objectsArray[6] = description
            objectsArray[7] = rating
            objectsArray[8] = action ?: throw Util.missingProperty("action", "action", reader)
            objectsArray[9] = burnAfterReading
            objectsArray[10] = validityPeriod
            objectsArray[11] = categoryIds ?: throw Util.missingProperty("categoryIds",
                    "categoryIds", reader)
            objectsArray[12] = trackingAudiences
            objectsArray[13] = `_mask0`
            objectsArray[14] = null
            // Spreads the array as arguments; with mask -1, the false placeholder at slot 9 is
            // replaced by the class's default for burnAfterReading.
            return localConstructorRef.newInstance(*objectsArray)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CardDto.CarouselCardDto.MediaCardDto?) {
        // Nulls are refused rather than written; callers that need them wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every name is written in the order of the options table, nullable properties included,
        // so the output keys always match what fromJson accepts.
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
        imageDtoAdapter.toJson(writer, value_.image)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("rating")
        mediaRatingDtoAdapter.toJson(writer, value_.rating)
        writer.name("action")
        actionDtoAdapter.toJson(writer, value_.action)
        writer.name("burnAfterReading")
        booleanAdapter.toJson(writer, value_.burnAfterReading)
        writer.name("validityPeriod")
        validityPeriodDtoAdapter.toJson(writer, value_.validityPeriod)
        writer.name("categoryIds")
        stringListAdapter.toJson(writer, value_.categoryIds)
        writer.name("trackingAudiences")
        nullableStringAdapter.toJson(writer, value_.trackingAudiences)
        writer.endObject()
    }
}
