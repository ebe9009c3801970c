/*
 * Converts StartLoginResponse to and from JSON with Moshi. fromJson reads the four known keys into
 * locals and records a "set" flag for each one. It skips any other key. It then builds the object
 * through a constructor and afterwards assigns retryLater and sessionToken as properties. toJson
 * writes the same four keys back in a fixed order.
 */
package com.elrefen.messenger.global.novum.network.operation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elrefen.messenger.global.novum.network.domain.LegacyConfigDTO

import java.lang.reflect.Constructor

class StartLoginResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StartLoginResponse>() {
  /**
   * The key order fixes the indexes that selectName returns and that the when branches in fromJson
   * match: 0 nextStep, 1 config, 2 retryLater, 3 sessionToken.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nextStep", "config",
      "retryLater", "sessionToken")

  /**
   * This one String adapter reads and writes both nextStep and sessionToken.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nextStep")

  private val configAdapter: JsonAdapter<LegacyConfigDTO?> =
      moshi.adapter(LegacyConfigDTO::class.java, emptySet(), "config")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "retryLaterValue")

  /**
   * Caches the reflective defaults constructor after its first lookup. Volatile makes a stored
   * reference visible to other threads, and a lookup repeated by a concurrent call finds the same
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<StartLoginResponse>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("StartLoginResponse").append(')') }

  override fun fromJson(reader: JsonReader): StartLoginResponse {
    var nextStep: String? = null
    var config: LegacyConfigDTO? = null
    var retryLaterValue: Int? = null
    var sessionTokenValue: String? = null
    var nextStep_set = false
    var config_set = false
    var retryLaterValue_set = false
    var sessionTokenValue_set = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nextStep = stringAdapter.fromJson(reader)
          nextStep_set = true
          }
        1 -> {
          config = configAdapter.fromJson(reader)
          config_set = true
          }
        2 -> {
          retryLaterValue = integerAdapter.fromJson(reader)
          retryLaterValue_set = true
          }
        3 -> {
          sessionTokenValue = stringAdapter.fromJson(reader)
          sessionTokenValue_set = true
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
          }
      }
    }
    reader.endObject()
    // A key counts as set even when its JSON value is null, so the plain constructor runs whenever
    // both keys appeared in the object.
    val result: StartLoginResponse = if (nextStep_set && config_set) {
      StartLoginResponse(
          nextStep = nextStep,
          config = config
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor; a set bit means "use the default"
      var localMask = -1
      // Starting from all bits set, each key that was present clears its own bit. For example,
      // with only nextStep present the mask is -1 and ~1 = -2, so bit 0x2 stays set and config
      // takes its default.
      if (nextStep_set) localMask = localMask and 0x1.inv()
      if (config_set) localMask = localMask and 0x2.inv()
      val localConstructor: Constructor<StartLoginResponse> = this.constructorRef ?:
          StartLoginResponse::class.java.getDeclaredConstructor(String::class.java,
          LegacyConfigDTO::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The arguments follow the parameter types used in the lookup: the two fields, the mask,
      // then null for the marker.
      localConstructor.newInstance(
          nextStep,
          config,
          localMask,
          null
      )
    }
    // These two values are applied after construction and only when their key was read, so an
    // absent key leaves whatever value the new object already holds.
    if (retryLaterValue_set) {
      result.retryLaterValue = retryLaterValue
    }
    if (sessionTokenValue_set) {
      result.sessionTokenValue = sessionTokenValue
    }
    return result
  }

  override fun toJson(writer: JsonWriter, `value`: StartLoginResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("nextStep")
    stringAdapter.toJson(writer, `value`.nextStep)
    writer.name("config")
    configAdapter.toJson(writer, `value`.config)
    writer.name("retryLater")
    integerAdapter.toJson(writer, `value`.retryLaterValue)
    writer.name("sessionToken")
    stringAdapter.toJson(writer, `value`.sessionTokenValue)
    writer.endObject()
  }
}
