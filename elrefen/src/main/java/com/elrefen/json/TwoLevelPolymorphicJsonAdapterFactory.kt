/*
 * Builds Moshi adapters for a base type whose JSON objects carry a string label naming the
 * concrete subtype. Labels, subtypes and their adapters sit in parallel lists, so one index links
 * all three. Reading scans a peeked copy of the object for the label key, then hands the untouched
 * object to the matching subtype adapter. Writing emits the label and flattens the subtype's
 * fields into the same object. An unknown or missing label yields the default value only when one
 * was set; otherwise reading throws.
 */
package com.elrefen.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.Type

/**
 * An optional format where labels can be optionally ignored (in the following example type) providing
 * a default value.
 * ```
 * {
 *    "type":"Dog",
 *    "content":{
 *       "breed":"Golden Retriever"
 *    }
 * }
 *
 * { "content":{
 *       "breed":"Golden Retriever"
 *    }
 * }
 *
 * ```
 */
class TwoLevelPolymorphicJsonAdapterFactory<T : Any>(
    private val baseType: Class<T>,
    private val labelKey: String,
    private val labels: List<String>,
    private val subtypes: List<Type>,
    private val defaultValue: T?,
    private val defaultValueSet: Boolean
) : JsonAdapter.Factory {

    /**
     * Claims only types whose raw class equals baseType exactly and that carry no qualifier
     * annotations; anything else returns null so Moshi tries other factories.
     */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        return if (Types.getRawType(type) == baseType && annotations.isEmpty()) {
            // Adapters are looked up in subtypes order, keeping index i aligned with labels[i].
            val jsonAdapters = subtypes.map {
                moshi.adapter<Any>(it)
            }

            // nullSafe handles JSON null and null values itself, so the inner adapter only sees
            // non-null input.
            return TwoLevelPolymorphicJsonAdapter(
                labelKey,
                labels,
                subtypes,
                jsonAdapters,
                defaultValue,
                defaultValueSet
            ).nullSafe()
        } else {
            null
        }
    }

    /**
     * Returns a new factory that with default to `defaultValue` if its labels are unknown.
     */
    fun withDefaultValue(defaultValue: T?): TwoLevelPolymorphicJsonAdapterFactory<T> =
        TwoLevelPolymorphicJsonAdapterFactory(
            baseType,
            labelKey,
            labels,
            subtypes,
            defaultValue,
            true
        )

    /**
     * Returns a new factory and leaves this one unchanged. The same subtype may be added under two
     * labels, and toJson then writes the first of them.
     */
    fun withSubtype(subtype: Class<out T>, label: String): TwoLevelPolymorphicJsonAdapterFactory<T> {
        if (labels.contains(label)) {
            throw IllegalArgumentException("Labels must be unique.")
        }

        val newLabels = mutableListOf<String>().apply {
            addAll(labels)
            add(label)
        }

        val newSubtypes = mutableListOf<Type>().apply {
            addAll(subtypes)
            add(subtype)
        }

        return TwoLevelPolymorphicJsonAdapterFactory(
            baseType,
            labelKey,
            newLabels,
            newSubtypes,
            defaultValue,
            defaultValueSet
        )
    }

    companion object {
        /**
         * Returns a new factory that decodes instances of `baseType`, using the string valued
         * `labelKey` to differentiate between subtypes. This factory starts with no label
         * bindings.
         */
        fun <T : Any> of(baseType: Class<T>, labelKey: String): TwoLevelPolymorphicJsonAdapterFactory<T> {
            return TwoLevelPolymorphicJsonAdapterFactory(
                baseType,
                labelKey,
                emptyList(),
                emptyList(),
                null,
                false
            )
        }
    }

    internal class TwoLevelPolymorphicJsonAdapter(
        private val labelKey: String,
        private val labels: List<String>,
        private val subtypes: List<Type>,
        private val jsonAdapters: List<JsonAdapter<Any>>,
        private val defaultValue: Any?,
        private val defaultValueSet: Boolean
    ) : JsonAdapter<Any>() {
        private val keyOptions = Options.of(labelKey)
        private val labelOptions = Options.of(*labels.toTypedArray())

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader): Any? {
            // peekJson reads ahead without consuming the caller's reader. Turning off
            // fail-on-unknown lets the scan skip unrelated names and values.
            val labelIndex = reader.peekJson().use { it.apply { it.setFailOnUnknown(false) }.labelIndex() }
            // Only reached with -1 when a default was set, because labelIndex throws otherwise;
            // the whole object is then skipped.
            if (labelIndex == -1) {
                reader.skipValue()
                return defaultValue
            } else {
                // The original reader still sits at the object start, so the subtype adapter reads
                // every field, the label key included.
                return jsonAdapters[labelIndex].fromJson(reader)
            }
        }

        @Throws(IOException::class)
        private fun JsonReader.labelIndex(): Int {
            beginObject()

            while (hasNext()) {
                // With labelKey type and labels [Dog, Cat], {"name":"x","type":"Cat"} skips name,
                // matches type, and selectString then returns 1.
                val labelSelection = selectName(keyOptions)
                if (labelSelection == -1) {
                    skipName()
                    skipValue()
                    continue
                }

                // selectString returns -1 without consuming an unknown value, so the error message
                // can still read it with nextString.
                val labelIndex = selectString(labelOptions)

                //If default value is not set, and the label is not known, we fail:
                if (labelIndex == -1 && !defaultValueSet) {
                    throw JsonDataException(
                        "Expected one of $labels for key '$labelKey' but found '${nextString()}'. Register a subtype for this label."
                    )
                }

                // The first occurrence of the label key decides; later fields are not examined.
                return labelIndex
            }

            // An object without the label key uses the default value when one is set, else throws.
            if (defaultValueSet) {
                return -1
            }
            throw NoLabelException()
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, value: Any?) {
            val labelIndex: Int = run {
                // Tries the exact runtime class first, then its direct superclass, so a one-level
                // subclass of a registered subtype still matches; deeper subclasses do not.
                var indexOf = subtypes.indexOf(value!!.javaClass)

                if (indexOf == -1) {
                    indexOf = subtypes.indexOf(value.javaClass.superclass as Class<*>)
                }

                indexOf
            }

            require(labelIndex != -1) { "Expected one of $subtypes but found $value, a ${value!!.javaClass}. Register this subtype." }

            val adapter = jsonAdapters[labelIndex]
            writer.beginObject()
            writer.name(labelKey).value(labels[labelIndex])
            // Flattening absorbs the subtype adapter's own beginObject and endObject, so its
            // fields land beside the label in one flat object rather than a nested one.
            val flattenToken = writer.beginFlatten()
            adapter.toJson(writer, value)
            writer.endFlatten(flattenToken)
            writer.endObject()
        }

        override fun toString() = "OptionalLabelPolymorphicJsonAdapter($labelKey)"

        /**
         * Signals that [labelKey] is absent from an object.
         */
        class NoLabelException : RuntimeException()
    }
}
