/*
 * Reads and writes CallInterceptorConfigDTO as a JSON object with Moshi, handing lists, strings,
 * booleans and the nested restrictions object to adapters resolved once at construction. fromJson
 * collects each known key into a nullable local and records in a bitmask which defaulted
 * parameters were supplied. When all of them were, it calls the constructor directly; otherwise it
 * calls Kotlin's synthetic defaults constructor through reflection and caches that constructor in
 * constructorRef. toJson writes all six keys in a fixed order and rejects a null value.
 */
package com.elrefen.callinterceptor.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class CallInterceptorConfigDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CallInterceptorConfigDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("loggedInConfig",
      "loggedOutConfig", "enabled", "expirationDate", "collisionApps", "visualizationRestrictions")

  /**
   * One adapter serves both loggedInConfig and loggedOutConfig, since both are lists of
   * NumberToInterceptDTO.
   */
  private val loggedConfigListAdapter: JsonAdapter<List<NumberToInterceptDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NumberToInterceptDTO::class.java),
      emptySet(), "loggedInConfig")

  private val enabledAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "enabled")

  private val expirationDateAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "expirationDate")

  private val collisionAppsAdapter: JsonAdapter<List<CollisionAppsDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CollisionAppsDTO::class.java),
      emptySet(), "collisionApps")

  private val visualizationRestrictionsAdapter: JsonAdapter<VisualizationRestrictionsDTO> =
      moshi.adapter(VisualizationRestrictionsDTO::class.java, emptySet(),
      "visualizationRestrictions")

  /**
   * The capacity 46 is the exact length of the built text: 21 for the prefix, 24 for the class
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CallInterceptorConfigDTO").append(')') }

  @Volatile
  private var constructorRef:
      Constructor<CallInterceptorConfigDTO>? = null

  public override fun fromJson(reader: JsonReader): CallInterceptorConfigDTO {
    var loggedInConfig: List<NumberToInterceptDTO>? = null
    var loggedOutConfig: List<NumberToInterceptDTO>? = null
    var enabled: Boolean? = null
    var expirationDate: String? = null
    var collisionApps: List<CollisionAppsDTO>? = null
    var visualizationRestrictions: VisualizationRestrictionsDTO? = null
    // Starts with every bit set, and a bit is cleared when the parameter at that constructor
    // position is read, so a bit still set means that parameter takes its default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          loggedInConfig = loggedConfigListAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("loggedInConfig", "loggedInConfig", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          loggedOutConfig = loggedConfigListAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("loggedOutConfig", "loggedOutConfig", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> enabled = enabledAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
            "enabled", reader)
        3 -> expirationDate = expirationDateAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("expirationDate", "expirationDate", reader)
        4 -> {
          collisionApps = collisionAppsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("collisionApps", "collisionApps", reader)
          // Bit 4 (0x10) matches collisionApps being the fifth constructor parameter; enabled,
          // expirationDate and visualizationRestrictions have no defaults and so have no bits.
          mask0 = mask0 and 0x10.inv()
        }
        5 -> visualizationRestrictions = visualizationRestrictionsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("visualizationRestrictions", "visualizationRestrictions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffec is every bit except 0x1, 0x2 and 0x10 (0x13 together), so equality means all
    // three lists were present. For example, omitting only collisionApps leaves 0xffffffef and
    // takes the reflective branch.
    if (mask0 == 0xffffffec.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly

      return CallInterceptorConfigDTO(
          loggedInConfig = loggedInConfig as List<NumberToInterceptDTO>,
          loggedOutConfig = loggedOutConfig as List<NumberToInterceptDTO>,
          enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
          expirationDate = expirationDate ?: throw Util.missingProperty("expirationDate",
              "expirationDate", reader), collisionApps = collisionApps as List<CollisionAppsDTO>,
          visualizationRestrictions = visualizationRestrictions ?: throw
              Util.missingProperty("visualizationRestrictions", "visualizationRestrictions", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<CallInterceptorConfigDTO> =
          this.constructorRef ?:
          CallInterceptorConfigDTO::class.java.getDeclaredConstructor(List::class.java, List::class.java,
              Boolean::class.javaPrimitiveType, String::class.java, List::class.java,
              VisualizationRestrictionsDTO::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask passed after the real arguments tells the synthetic constructor which parameters
      // to replace with their defaults, and the trailing null fills the marker parameter. Required
      // fields still throw if absent, before the constructor runs.
      return localConstructor.newInstance(loggedInConfig,
          loggedOutConfig, enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
          expirationDate ?: throw Util.missingProperty("expirationDate", "expirationDate", reader),
          collisionApps, visualizationRestrictions ?: throw
              Util.missingProperty("visualizationRestrictions", "visualizationRestrictions", reader),
          mask0,
          null)
    }
  }

  /**
   * Unlike fromJson, the output always contains the three list keys, even when they hold the
   * default empty lists.
   */
  public override fun toJson(writer: JsonWriter, value_: CallInterceptorConfigDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("loggedInConfig")
    loggedConfigListAdapter.toJson(writer, value_.loggedInConfig)
    writer.name("loggedOutConfig")
    loggedConfigListAdapter.toJson(writer, value_.loggedOutConfig)
    writer.name("enabled")
    enabledAdapter.toJson(writer, value_.enabled)
    writer.name("expirationDate")
    expirationDateAdapter.toJson(writer, value_.expirationDate)
    writer.name("collisionApps")
    collisionAppsAdapter.toJson(writer, value_.collisionApps)
    writer.name("visualizationRestrictions")
    visualizationRestrictionsAdapter.toJson(writer, value_.visualizationRestrictions)
    writer.endObject()
  }
}
