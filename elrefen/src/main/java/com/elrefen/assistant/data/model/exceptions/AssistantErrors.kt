/*
 * Each assistant error is its own subclass of AssistantErrorBase with a fixed type and message,
 * except AssistantGenericError, which takes an optional message. AssistantResourcesError also uses
 * the Generic type. The top-level functions wrap any base error in an AssistantError, and the
 * AssistantServerError extensions tell which request a server error came from.
 */
package com.elrefen.assistant.data.model.exceptions

import com.elrefen.assistant.data.model.exceptions.AssistantErrorBase.AssistantExceptionType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// The assistant's errors, one per AssistantExceptionType.

@JsonClass(generateAdapter = true)
class AssistantGenericError(message: String? = null) : AssistantErrorBase(AssistantExceptionType.Generic, message)

class AssistantNoNetworkError : AssistantErrorBase(AssistantExceptionType.NoNetwork, "No network")

class AssistantResponseTimeout : AssistantErrorBase(AssistantExceptionType.ResponseTimeout, "No answer")

class AssistantInvalidTokenError : AssistantErrorBase(AssistantExceptionType.InvalidTokenError, "Invalid token")

class AssistantGenericS2TError : AssistantErrorBase(AssistantExceptionType.GenericS2TError, "Speech recognition failed")

class AssistantNoMatchS2TError : AssistantErrorBase(AssistantExceptionType.NoMatchS2TError, "Nothing recognised")

class AssistantNotS2TAvailableError : AssistantErrorBase(AssistantExceptionType.NotS2TAvailableError, "Speech recognition not available")

class AssistantInsufficientPermissionsError : AssistantErrorBase(AssistantExceptionType.InsufficientPermissions, "Missing permissions")

class HandoverAssistantError : AssistantErrorBase(AssistantExceptionType.HandoverError, "Handover failed")

/**
 * NoNetwork, DiscoverabilityNoNetwork and ListeningNoNetwork share the message "No network", so
 * code must tell them apart by type, not by message.
 */
class DiscoverabilityNoNetworkError : AssistantErrorBase(AssistantExceptionType.DiscoverabilityNoNetwork, "No network")

class DiscoverabilityGenericError : AssistantErrorBase(AssistantExceptionType.DiscoverabilityGeneric, "Discoverability failed")

class ListeningNoNetworkError : AssistantErrorBase(AssistantExceptionType.ListeningNoNetwork, "No network")

/** The bot refused the conversation's aura id; oldAuraId is the one it refused. */
@JsonClass(generateAdapter = true)
class AssistantInvalidAuraIdError(@Json(name = "OldAuraId") val oldAuraId: String) :
    AssistantErrorBase(AssistantExceptionType.InvalidAuraId, "Invalid aura id")

/** Resources of an answer that could not be fetched. */
class AssistantResourcesError : AssistantErrorBase(AssistantExceptionType.Generic, "Resources error")

/**
 * The base error's own message is passed on as the AssistantError's message, so both carry the
 * same text.
 */
fun mapToAssistantError(errorBase: AssistantErrorBase): AssistantError = AssistantError(errorBase, errorBase.message)

/**
 * The top-level function and this extension would both compile to a static
 * mapToAssistantError(AssistantErrorBase), so the JVM name is changed to avoid the clash. Kotlin
 * callers still write mapToAssistantError().
 */
@JvmName("toAssistantError")
fun AssistantErrorBase.mapToAssistantError(): AssistantError = mapToAssistantError(this)

/**
 * Each check compares requestType with one value, so a server error of any other request type
 * gives false to all three checks.
 */
fun AssistantServerError.isFromDiscoverabilityRequest() = requestType == AssistantServerError.RequestType.DISCOVERABILITY

fun AssistantServerError.isFromPreSuggestionsRequest() = requestType == AssistantServerError.RequestType.PRE_SUGGESTIONS

fun AssistantServerError.isFromAuraOOTSRequest() = requestType == AssistantServerError.RequestType.OOTS
