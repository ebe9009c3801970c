/*
 * Moshi JsonAdapter that reads and writes CallInterceptorConfigDO field by field. fromJson
 * collects each property into a nullable local and records in a bitmask which defaulted properties
 * were present. It then calls the primary constructor when all three were present, or otherwise
 * calls the synthetic defaults constructor through reflection so Kotlin fills in the missing
 * lists. Absent required properties throw missingProperty, and explicit JSON nulls throw
 * unexpectedNull. toJson always writes all six names in a fixed order.
 */
package com.elrefen.callinterceptor.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CallInterceptorConfigDOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CallInterceptorConfigDO>() {
  /**
   * The index order here is what selectName returns and what the when branches in fromJson match
   * on; -1 means a name not in the list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("loggedInConfig", "loggedOutConfig",
      "enabled", "expirationDate", "collisionApps", "visualizationRestrictions")

  /**
   * Used for both loggedInConfig and loggedOutConfig, since both are List<NumberToInterceptDO>.
   */
  private val loggedInConfigAdapter: JsonAdapter<List<NumberToInterceptDO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NumberToInterceptDO::class.java),
      emptySet(), "loggedInConfig")

  private val enabledAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  private val expirationDateAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "expirationDate")

  private val collisionAppsAdapter: JsonAdapter<List<CollisionAppsDO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CollisionAppsDO::class.java),
      emptySet(), "collisionApps")

  private val visualizationRestrictionsAdapter: JsonAdapter<VisualizationRestrictionsDO> =
      moshi.adapter(VisualizationRestrictionsDO::class.java, emptySet(),
      "visualizationRestrictions")

  /**
   * The defaults constructor is found by reflection on first use and kept here so later reads skip
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CallInterceptorConfigDO>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CallInterceptorConfigDO").append(')') }

  override fun fromJson(reader: JsonReader): CallInterceptorConfigDO {
    var loggedInConfig: List<NumberToInterceptDO>? = null
    var loggedOutConfig: List<NumberToInterceptDO>? = null
    var enabled: Boolean? = null
    var expirationDate: String? = null
    var collisionApps: List<CollisionAppsDO>? = null
    var visualizationRestrictions: VisualizationRestrictionsDO? = null
    // Every bit starts set, and a cleared bit means that defaulted parameter was read: bit 0 is
    // loggedInConfig, bit 1 is loggedOutConfig and bit 4 is collisionApps, matching their
    // positions 0, 1 and 4 in the constructor.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          loggedInConfig = loggedInConfigAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("loggedInConfig", "loggedInConfig", reader)
          // Clears bit 0: -1 and 0xfffffffe leaves 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          loggedOutConfig = loggedInConfigAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("loggedOutConfig", "loggedOutConfig", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // Required properties clear no bit; their absence is caught only after the object ends.
        2 -> enabled = enabledAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("enabled", "enabled", reader)
        3 -> expirationDate = expirationDateAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("expirationDate", "expirationDate", reader)
        4 -> {
          collisionApps = collisionAppsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("collisionApps", "collisionApps", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> visualizationRestrictions = visualizationRestrictionsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("visualizationRestrictions", "visualizationRestrictions",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffec is -1 with bits 0, 1 and 4 cleared, so equality means all three lists were
    // present, which makes the !! below hold. If only collisionApps were missing, mask0 would stay
    // 0xfffffffc and the else branch runs.
    if (mask0 == 0xffffffec.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CallInterceptorConfigDO(
          loggedInConfig = loggedInConfig!!,
          loggedOutConfig = loggedOutConfig!!,
          enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
          expirationDate = expirationDate ?: throw Util.missingProperty("expirationDate",
              "expirationDate", reader),
          collisionApps = collisionApps!!,
          visualizationRestrictions = visualizationRestrictions ?: throw
              Util.missingProperty("visualizationRestrictions", "visualizationRestrictions",
              reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CallInterceptorConfigDO> =
          this.constructorRef ?: CallInterceptorConfigDO::class.java.getDeclaredConstructor(
          List::class.java, List::class.java, Boolean::class.javaPrimitiveType, String::class.java,
          List::class.java, VisualizationRestrictionsDO::class.java, Int::class.javaPrimitiveType, 
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 tells the synthetic constructor which arguments to replace with their defaults, so a
      // still-null list is passed only where its bit is set. The last null fills the
      // DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          loggedInConfig,
          loggedOutConfig,
          enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
          expirationDate ?: throw Util.missingProperty("expirationDate", "expirationDate",
              reader),
          collisionApps,
          visualizationRestrictions ?: throw Util.missingProperty("visualizationRestrictions",
              "visualizationRestrictions", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CallInterceptorConfigDO?) {
    // This adapter cannot write a null value; wrapping it with nullSafe() writes JSON null
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("loggedInConfig")
    loggedInConfigAdapter.toJson(writer, value_.loggedInConfig)
    writer.name("loggedOutConfig")
    loggedInConfigAdapter.toJson(writer, value_.loggedOutConfig)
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
