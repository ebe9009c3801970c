/*
 * Turns JSON into the matching AssistantErrorBase subclass and back. Deserialization reads the
 * "type" string and compares it against the toString of each AssistantExceptionType to pick a
 * concrete class. The context then fills that class from the same object. Anything that is not an
 * object, lacks "type" or names no known kind ends up as a generic error. Serialization writes
 * whatever concrete class the error has.
 */
package com.elrefen.assistant.data.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.elrefen.assistant.data.model.exceptions.AssistantErrorBase
import com.elrefen.assistant.data.model.exceptions.AssistantErrorBase.AssistantExceptionType
import com.elrefen.assistant.data.model.exceptions.AssistantGenericError
import com.elrefen.assistant.data.model.exceptions.AssistantGenericS2TError
import com.elrefen.assistant.data.model.exceptions.AssistantInsufficientPermissionsError
import com.elrefen.assistant.data.model.exceptions.AssistantInvalidAuraIdError
import com.elrefen.assistant.data.model.exceptions.AssistantInvalidTokenError
import com.elrefen.assistant.data.model.exceptions.AssistantNoMatchS2TError
import com.elrefen.assistant.data.model.exceptions.AssistantNoNetworkError
import com.elrefen.assistant.data.model.exceptions.AssistantNotS2TAvailableError
import com.elrefen.assistant.data.model.exceptions.AssistantResponseTimeout
import com.elrefen.assistant.data.model.exceptions.AssistantServerError
import com.elrefen.assistant.data.model.exceptions.DiscoverabilityGenericError
import com.elrefen.assistant.data.model.exceptions.DiscoverabilityNoNetworkError
import com.elrefen.assistant.data.model.exceptions.HandoverAssistantError
import com.elrefen.assistant.data.model.exceptions.ListeningNoNetworkError
import java.lang.reflect.Type

internal class AssistantErrorTypeAdapter : JsonSerializer<AssistantErrorBase>, JsonDeserializer<AssistantErrorBase> {

    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): AssistantErrorBase {
        // Input that is not a JSON object, such as a bare string or an array, yields an
        // AssistantGenericError built with an empty string instead of going through the context.
        if (!jsonElement.isJsonObject) {
            return AssistantGenericError("")
        }
        val jsonObject = jsonElement.asJsonObject
        if (!jsonObject.has("type")) {
            return AssistantGenericError("")
        }
        val assistantErrorType = jsonObject["type"].asString
        // The class is chosen first and deserialized once at the end, so adding a new error kind
        // needs only one more branch here.
        val calledClass: Class<out AssistantErrorBase>
        // Branches are plain string comparisons checked top to bottom, and the first equal branch
        // wins. For example, a "type" equal to AssistantExceptionType.ServerError.toString()
        // selects AssistantServerError.
        when (assistantErrorType) {
            AssistantExceptionType.Generic.toString() -> calledClass = AssistantGenericError::class.java
            AssistantExceptionType.NoNetwork.toString() -> calledClass = AssistantNoNetworkError::class.java
            AssistantExceptionType.ResponseTimeout.toString() -> calledClass = AssistantResponseTimeout::class.java
            AssistantExceptionType.ServerError.toString() -> calledClass = AssistantServerError::class.java
            AssistantExceptionType.InvalidTokenError.toString() -> calledClass = AssistantInvalidTokenError::class.java
            AssistantExceptionType.GenericS2TError.toString() -> calledClass = AssistantGenericS2TError::class.java
            AssistantExceptionType.NoMatchS2TError.toString() -> calledClass = AssistantNoMatchS2TError::class.java
            AssistantExceptionType.NotS2TAvailableError.toString() -> calledClass = AssistantNotS2TAvailableError::class.java
            AssistantExceptionType.InsufficientPermissions.toString() -> calledClass = AssistantInsufficientPermissionsError::class.java
            AssistantExceptionType.HandoverError.toString() -> calledClass = HandoverAssistantError::class.java
            AssistantExceptionType.DiscoverabilityNoNetwork.toString() -> calledClass = DiscoverabilityNoNetworkError::class.java
            AssistantExceptionType.DiscoverabilityGeneric.toString() -> calledClass = DiscoverabilityGenericError::class.java
            AssistantExceptionType.ListeningNoNetwork.toString() -> calledClass = ListeningNoNetworkError::class.java
            AssistantExceptionType.InvalidAuraId.toString() -> calledClass = AssistantInvalidAuraIdError::class.java
            else -> calledClass = AssistantGenericError::class.java
        }
        // The whole object, including its "type" key, is passed on, so the chosen class's fields
        // are read from the same JSON that carried the discriminator.
        return context.deserialize(jsonObject, calledClass)
    }

    override fun serialize(
        assistantError: AssistantErrorBase,
        type: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // Serializing by the runtime class rather than the declared base type writes the
        // subclass's own fields. An AssistantServerError, for instance, is written with the fields
        // Gson finds on that class, not just those of AssistantErrorBase.
        return context.serialize(assistantError, assistantError.javaClass)
    }
}
