package com.elrefen.assistant.data.model.exceptions

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi reads this through the generated adapter. Gson reads the field named "type"; message has
 * no Gson annotation, so Gson uses the field name.
 */
@JsonClass(generateAdapter = true)
open class AssistantErrorBase(
    @Json(name = "type")
    @field:SerializedName("type")
    val type: AssistantExceptionType,
    @Json(name = "message")
    val message: String? = null,
) : Serializable {

    /**
     * An empty companion lets extension functions be declared on AssistantErrorBase.Companion.
     */
    companion object {}

    /**
     * Constant names are the JSON values, so renaming one breaks existing serialized data.
     */
    enum class AssistantExceptionType {
        /** Generic errors. */
        Generic,

        /** When device has no network available. */
        NoNetwork,

        /** When there is no answer from the server. */
        ResponseTimeout,

        /** Server error. */
        ServerError,

        /** When there is problem with the client token. */
        InvalidTokenError,

        /** Speech to text generic error. */
        GenericS2TError,

        /** Speech to text no match error. */
        NoMatchS2TError,

        /** Speech to text not available error. */
        NotS2TAvailableError,

        /** Missing permissions. */
        InsufficientPermissions,

        /** Handover error. */
        HandoverError,

        /** Discoverability no network. */
        DiscoverabilityNoNetwork,

        /** Discoverability generic. */
        DiscoverabilityGeneric,

        /** Listening no network. */
        ListeningNoNetwork,

        /** Invalid aura id. */
        InvalidAuraId,
    }
}
