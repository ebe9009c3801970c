package com.elrefen.assistant.data.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.Locale

@JsonClass(generateAdapter = true)
open class Action constructor (

    @SerializedName("title")
    @Json(name = "title")
    val title: String = "",

    @SerializedName("type")
    @Json(name = "type")
    val type: ActionType = ActionType.UNKNOWN,

    @SerializedName("icon")
    @Json(name = "icon")
    val icon: String? = "",

    @SerializedName("request")
    @Json(name = "request")
    val request: AssistantRequest = MessageRequest()

) : Serializable {
    enum class ActionType {
        IMBACK, POSTBACK, OPENURL, UNKNOWN;

        companion object {
            /**
             * valueOf throws IllegalArgumentException for any name outside the four constants and
             * never falls back to UNKNOWN. Upper-casing uses the root locale.
             */
            @JvmStatic
            fun fromString(value: String): ActionType = ActionType.valueOf(value.toUpperCase(Locale.ROOT))
        }
    }
}
