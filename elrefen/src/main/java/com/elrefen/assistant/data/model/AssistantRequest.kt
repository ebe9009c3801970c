/*
 * Abstract Serializable base for requests. Gson and Moshi both map its three properties to
 * "request", "type" and "is_voice".
 */
package com.elrefen.assistant.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import java.io.Serializable
import kotlin.jvm.JvmOverloads

abstract class AssistantRequest @JvmOverloads constructor(
        @SerializedName("request")
        @Json(name = "request")
        val request: String = "",
        @SerializedName("type")
        @Json(name = "type")
        val type: Type = Type.MESSAGE,
        @SerializedName("is_voice")
        @Json(name = "is_voice")
        var isVoice: Boolean = false) : Serializable {

    companion object

    @Keep
    enum class Type {
        IMBACK,
        POSTBACK,
        OPENURL,
        MESSAGE,
        ALFRED,
        PRESUGGESTIONS,
        OOTS,
        FAQ
    }
}
