/*
 * Open Serializable base for response parts. It is tagged by a ComponentType read from "type" by
 * both Gson and Moshi, and that type defaults to UNKNOWN. @Keep preserves the enum names that JSON
 * values are matched against.
 */
package com.elrefen.assistant.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlin.jvm.JvmOverloads

@Keep
@JsonClass(generateAdapter = true)
open class AssistantResponseComponent @JvmOverloads constructor(
        @Json(name = "type")
        @SerializedName("type")
        val type: ComponentType = ComponentType.UNKNOWN
) : Serializable {

    companion object

    @Keep
    enum class ComponentType {
        UNKNOWN,
        ACTIONS,
        COMPOSITE_CARD,
        IMAGE
    }
}
