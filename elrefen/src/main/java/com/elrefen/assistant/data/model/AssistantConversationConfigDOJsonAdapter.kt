/*
 * Parses and writes AssistantConversationConfigDO as a flat JSON object, with one shared adapter
 * for the two required strings and another for the four optional ones. fromJson collects values in
 * locals while scanning keys and builds the object only after the JSON object ends, so the
 * required keys may appear in any order.
 */
package com.elrefen.assistant.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AssistantConversationConfigDOJsonAdapter(moshi: Moshi) :
    JsonAdapter<AssistantConversationConfigDO>() {
  /**
   * Indexes 0 to 5 follow the branch numbers in fromJson; reordering these names without also
   * changing the branches would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "auraId", "channelId",
      "auraDeploymentEnvironment", "auraCognitiveApisEndpoint", "directLineApisEndpoint")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val optionalStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "channelId")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter") .append('(')
      append("AssistantConversationConfigDO") .append(')') }

  public override fun fromJson(reader: JsonReader): AssistantConversationConfigDO {
    var token: String? = null
    var auraId: String? = null
    var channelId: String? = null
    var auraDeploymentEnvironment: String? = null
    var auraCognitiveApisEndpoint: String? = null
    var directLineApisEndpoint: String? = null
    reader.beginObject()
    // A key seen twice keeps its last value, and unknown keys are skipped together with their
    // values, nested ones included.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for token throws here, while a missing token is caught only after the
        // loop, by missingProperty.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        1 -> auraId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("auraId",
            "auraId", reader)
        // For the optional fields, an absent key and a JSON null both leave null, so the two cases
        // cannot be told apart afterwards.
        2 -> channelId = optionalStringAdapter.fromJson(reader)
        3 -> auraDeploymentEnvironment = optionalStringAdapter.fromJson(reader)
        4 -> auraCognitiveApisEndpoint = optionalStringAdapter.fromJson(reader)
        5 -> directLineApisEndpoint = optionalStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return AssistantConversationConfigDO(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        auraId = auraId ?: throw Util.missingProperty("auraId", "auraId", reader),
        channelId = channelId,
        auraDeploymentEnvironment = auraDeploymentEnvironment,
        auraCognitiveApisEndpoint = auraCognitiveApisEndpoint,
        directLineApisEndpoint = directLineApisEndpoint
    )
  }

  public override fun toJson(writer: JsonWriter, value: AssistantConversationConfigDO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six keys are passed to the writer in option order, the optional ones even when null.
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("auraId")
    stringAdapter.toJson(writer, value.auraId)
    writer.name("channelId")
    optionalStringAdapter.toJson(writer, value.channelId)
    writer.name("auraDeploymentEnvironment")
    optionalStringAdapter.toJson(writer, value.auraDeploymentEnvironment)
    writer.name("auraCognitiveApisEndpoint")
    optionalStringAdapter.toJson(writer, value.auraCognitiveApisEndpoint)
    writer.name("directLineApisEndpoint")
    optionalStringAdapter.toJson(writer, value.directLineApisEndpoint)
    writer.endObject()
  }
}
