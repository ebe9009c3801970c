/*
 * Converts AppContext to and from JSON with Moshi, delegating each of its five properties to an
 * adapter looked up once in the constructor. fromJson collects fields in any order into nullable
 * locals, skips unknown keys, and builds the data class only after the object closes. toJson
 * writes the five keys in declaration order. timestamp, device, channel and application are
 * required and non-null, while contextFilters may be absent or null.
 */
package com.elrefen.directline.model.channeldata.request.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AppContextJsonAdapter(moshi: Moshi) : JsonAdapter<AppContext>() {
    /**
     * The position of each name is the index selectName returns and the branch number used in
     * fromJson, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp",
            "device",
            "channel",
            "application",
            "contextFilters")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(),
            "timestamp")

    private val deviceAdapter: JsonAdapter<Device> = moshi.adapter(Device::class.java,
            emptySet(),
            "device")

    private val channelAdapter: JsonAdapter<Channel> = moshi.adapter(Channel::class.java,
            emptySet(),
            "channel")

    private val applicationAdapter: JsonAdapter<Application> = moshi.adapter(Application::class.java,
            emptySet(),
            "application")

    /**
     * This is the only nullable adapter here, so contextFilters alone accepts JSON null.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(),
                    "contextFilters")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AppContext").append(')')
    }

    /**
     * Example: an object with timestamp, device, channel and application but no contextFilters
     * yields an AppContext whose contextFilters is null. The same object without device throws
     * from missingProperty, and with device set to null it throws from unexpectedNull during the
     * loop.
     */
    override fun fromJson(reader: JsonReader): AppContext {
        var timestamp: String? = null
        var device: Device? = null
        var channel: Channel? = null
        var application: Application? = null
        var contextFilters: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unrecognised key is consumed together with its value, so the next hasNext
                    // and selectName start at the following entry.
                    reader.skipName()
                    reader.skipValue()
                }
                // A duplicated key overwrites the earlier value, so the last one read is used.
                0 -> {
                    timestamp = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                            "timestamp",
                            reader)
                }
                1 -> {
                    device = this.deviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device",
                            "device",
                            reader)
                }
                2 -> {
                    channel = this.channelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel",
                            "channel",
                            reader)
                }
                3 -> {
                    application = this.applicationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("application",
                            "application",
                            reader)
                }
                4 -> {
                    contextFilters = this.nullableListOfStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return AppContext(timestamp = timestamp ?: throw Util.missingProperty("timestamp",
                "timestamp",
                reader),
                device = device ?: throw Util.missingProperty("device", "device", reader),
                channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
                application = application ?: throw Util.missingProperty("application",
                        "application",
                        reader),
                contextFilters = contextFilters)
    }

    /**
     * Writes the same five names that fromJson reads. A null contextFilters goes to the nullable
     * adapter, and the writer's serializeNulls setting decides whether its key appears. A null
     * AppContext throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: AppContext?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        this.stringAdapter.toJson(writer, value.timestamp)
        writer.name("device")
        this.deviceAdapter.toJson(writer, value.device)
        writer.name("channel")
        this.channelAdapter.toJson(writer, value.channel)
        writer.name("application")
        this.applicationAdapter.toJson(writer, value.application)
        writer.name("contextFilters")
        this.nullableListOfStringAdapter.toJson(writer, value.contextFilters)
        writer.endObject()
    }
}
