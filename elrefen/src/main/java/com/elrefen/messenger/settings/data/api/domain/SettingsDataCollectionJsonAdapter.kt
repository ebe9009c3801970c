/*
 * Reads and writes SettingsDataCollection as a JSON object with the keys serviceComms and
 * marketingComms. Each value is passed to an adapter for its DTO type, looked up once from the
 * given Moshi. This adapter only routes keys to those adapters and assembles the result. Neither
 * key is required, and any exception a nested adapter throws passes through unchanged.
 */
package com.elrefen.messenger.settings.data.api.domain

import OKL.AdapterLookup
import OKL.StringFormatter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SettingsDataCollectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<SettingsDataCollection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("serviceComms",
        "marketingComms")

    /**
     * The declared type allows null, and fromJson stores whatever this adapter returns without a
     * null check.
     */
    private val serviceCommsAdapter: JsonAdapter<ServiceCommsSettingDTO?> =
        AdapterLookup.adapterOf(moshi, ServiceCommsSettingDTO::class.java, "serviceComms",
            "moshi.adapter(ServiceCom\u2026ptySet(), \"serviceComms\")")

    private val marketingCommsAdapter: JsonAdapter<MarketingCommsSettingDTO?> =
        AdapterLookup.adapterOf(moshi, MarketingCommsSettingDTO::class.java, "marketingComms",
            "moshi.adapter(MarketingC\u2026ySet(), \"marketingComms\")")

    override fun toString(): String = StringFormatter.build(44,
            "GeneratedJsonAdapter(SettingsDataCollection)",
            "StringBuilder(capacity).\u2026builderAction).toString()")

    override fun fromJson(reader: JsonReader): SettingsDataCollection {
        var serviceComms: ServiceCommsSettingDTO? = null
        var marketingComms: MarketingCommsSettingDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys other than the two in options are skipped, so an extra settings group in the
            // payload does not break parsing.
            when (reader.selectName(options)) {
                0 -> {
                    serviceComms = serviceCommsAdapter.fromJson(reader)
                }
                1 -> {
                    marketingComms = marketingCommsAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so {} yields a collection with both
        // settings null.
        return SettingsDataCollection(
                serviceComms = serviceComms,
                marketingComms = marketingComms
        )
    }

    override fun toJson(writer: JsonWriter, value_: SettingsDataCollection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Both names are written even when a value is null. How a null value is then written is
        // left to the nested adapter.
        writer.beginObject()
        writer.name("serviceComms")
        serviceCommsAdapter.toJson(writer, value_.serviceComms)
        writer.name("marketingComms")
        marketingCommsAdapter.toJson(writer, value_.marketingComms)
        writer.endObject()
    }
}
