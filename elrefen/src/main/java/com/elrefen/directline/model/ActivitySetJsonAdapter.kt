/*
 * Reads and writes ActivitySet JSON objects with the keys "activities" and "watermark". Reading
 * clears one bit of an int mask for each key it sees. If both keys appeared, it calls the data
 * class constructor directly. Otherwise it looks up Kotlin's default-argument constructor by
 * reflection, caches it, and passes it the mask so missing properties take their declared
 * defaults. Writing always emits both keys.
 */
package com.elrefen.directline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActivitySetJsonAdapter(moshi: Moshi) : JsonAdapter<ActivitySet>() {
    private val options: JsonReader.Options = JsonReader.Options.of("activities", "watermark")
    private val activitiesAdapter: JsonAdapter<List<Activity>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, Activity::class.java), emptySet(), "activities")
    private val watermarkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "watermark")
    @Volatile
    private var constructorRef: Constructor<ActivitySet>? = null
    override fun fromJson(reader: JsonReader): ActivitySet {
        // One bit per property; a cleared bit means the property was read
        var intMaskCount = -1
        var activities: List<Activity>? = null
        var watermark: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val value = activitiesAdapter.fromJson(reader)
                    // A present key must hold a non-null value. An explicit null throws rather
                    // than falling back to the default.
                    activities = value ?: throw Util.unexpectedNull("activities", "activities", reader)
                    // Bit 0 belongs to activities and bit 1 to watermark.
                    intMaskCount = intMaskCount and 0xfffffffe.toInt()
                }
                1 -> {
                    val value = watermarkAdapter.fromJson(reader)
                    watermark = value ?: throw Util.unexpectedNull("watermark", "watermark", reader)
                    intMaskCount = intMaskCount and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits are cleared, so both keys were read. For example,
        // {"watermark":"7"} leaves the mask at 0xfffffffd. Bit 0 is still set, so the else branch
        // lets the constructor supply emptyList() for activities.
        return if (intMaskCount == 0xfffffffc.toInt()) {
            ActivitySet(activities = activities as List<Activity>, watermark = watermark as String)
        } else {
            // The parameter list is the two properties, the int mask, and the marker type Kotlin
            // adds to constructors with default arguments.
            val localConstructor: Constructor<ActivitySet> = constructorRef ?: ActivitySet::class.java.getDeclaredConstructor(MutableList::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Any null passed here is for a property whose mask bit is still set, so the
            // constructor replaces it with that property's default.
            localConstructor.newInstance(activities, watermark, intMaskCount, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ActivitySet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activities")
        activitiesAdapter.toJson(writer, value.activities)
        writer.name("watermark")
        watermarkAdapter.toJson(writer, value.watermark)
        writer.endObject()
    }

    /**
     * The capacity 33 is exactly the length of the resulting text: 21 characters, plus 11 for
     * "ActivitySet", plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ActivitySet").append(')')
    }
}
