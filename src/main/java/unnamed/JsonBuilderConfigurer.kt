/*
 * Exposes a reusable JsonBuilder callback that hands all setup to
 * JsonSerializationConfig.configure.
 */
package unnamed

import kotlinx.serialization.json.JsonBuilder

object JsonBuilderConfigurer {
    val instance: (JsonBuilder) -> Unit = {
        JsonSerializationConfig.configure(it)
    }
}
