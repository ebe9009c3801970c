/*
 * Moshi data classes for the bridge's message payloads, in both directions. The page sends request
 * payloads such as Alert, FetchDTO or Vibration, and the handlers return response bodies such as
 * VendorResponse or FetchResponseDTO through Message.response. Each @Json name fixes the JSON key,
 * so renaming a Kotlin property leaves the wire format unchanged. Only the classes that Message's
 * handlers name are tied to a message type here; the rest take their type from the handlers that
 * read them.
 */
package com.elrefen.web.bridge

import com.annimon.stream.Optional
import com.squareup.moshi.Json

// The payloads of the bridge's messages, as the handlers read and answer them.

class Empty

/**
 * Only the title travels, and it may be null.
 */
data class Title(@Json(name = "title") val title: String?)

/**
 * Only the title is nullable; the message and button label are declared non-null.
 */
data class Alert(
    @Json(name = "title") val title: String?,
    @Json(name = "message") val message: String,
    @Json(name = "buttonText") val buttonText: String,
)

/**
 * Like Alert, but with two button labels, one for accepting and one for cancelling.
 */
data class Confirm(
    @Json(name = "title") val title: String?,
    @Json(name = "message") val message: String,
    @Json(name = "acceptText") val acceptText: String,
    @Json(name = "cancelText") val cancelText: String,
)

/**
 * The button label defaults to null, so a payload may leave it out entirely.
 */
data class FeedbackMessage(
    @Json(name = "message") val message: String,
    @Json(name = "type") val type: String?,
    @Json(name = "buttonText") val buttonText: String? = null,
) {
    /**
     * Wraps the nullable label in annimon's Optional for callers that use that API; it is empty
     * when buttonText is null.
     */
    val optionalButtonText: Optional<String>
        get() = Optional.ofNullable(buttonText)
}

/**
 * All three fields are optional, and this class requires none of them.
 */
data class Share(
    @Json(name = "fileName") val fileName: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "text") val text: String? = null,
)

/**
 * Every field is nullable with a null default, as in Share.
 */
data class EmailWithAttachment(
    @Json(name = "fileName") val fileName: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "recipient") val recipient: String? = null,
    @Json(name = "subject") val subject: String? = null,
    @Json(name = "body") val body: String? = null,
)

/**
 * Both times are plain Longs; their unit is set by whoever reads them.
 */
data class CreateCalendarEvent(
    @Json(name = "title") val title: String,
    @Json(name = "beginTime") val beginTime: Long,
    @Json(name = "endTime") val endTime: Long,
)

/**
 * The filter may be absent; its type is declared elsewhere.
 */
data class GetContactData(@Json(name = "filter") val filter: ContactDataFilter? = null)

/**
 * Every part of the address may be null, so a partial address still serializes.
 */
data class ContactAddressDTO(
    @Json(name = "street") val street: String?,
    @Json(name = "city") val city: String?,
    @Json(name = "country") val country: String?,
    @Json(name = "postal") val postal: String?,
)

/**
 * Every field is nullable, including the nested address.
 */
data class GetContactDataResponse(
    @Json(name = "name") val name: String?,
    @Json(name = "phoneNumber") val phoneNumber: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "address") val address: ContactAddressDTO?,
)

/**
 * The url is required; urlDark is an optional second URL.
 */
data class TopBarActionIconDTO(
    @Json(name = "url") val url: String,
    @Json(name = "urlDark") val urlDark: String? = null,
)

/**
 * show defaults to true, so a badge that omits it is treated as shown; number is optional.
 */
data class TopBarActionBadgeDTO(
    @Json(name = "nativeLogic") val nativeLogic: TopBarBadgeNativeLogicDTO? = null,
    @Json(name = "number") val number: Int? = null,
    @Json(name = "show") val show: Boolean = true,
)

/**
 * id is the only field without a default.
 */
data class TopBarActionDTO(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String? = null,
    @Json(name = "icon") val icon: TopBarActionIconDTO? = null,
    @Json(name = "iconEnum") val iconEnum: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "badge") val badge: TopBarActionBadgeDTO? = null,
    @Json(name = "trackingProperties") val trackingProperties: Map<String, String>? = null,
)

/**
 * Every field is nullable with a null default, so a payload can carry any subset of them.
 */
data class UpdateNavigationBarDTO(
    @Json(name = "title") val title: String? = null,
    @Json(name = "expandedTitle") val expandedTitle: String? = null,
    @Json(name = "showBackButton") val showBackButton: Boolean? = null,
    @Json(name = "showReloadButton") val showReloadButton: Boolean? = null,
    @Json(name = "backgroundColor") val backgroundColor: String? = null,
    @Json(name = "colorVariant") val colorVariant: String? = null,
    @Json(name = "leftActions") val leftActions: List<TopBarActionDTO>? = null,
    @Json(name = "rightActions") val rightActions: List<TopBarActionDTO>? = null,
    @Json(name = "resetToDefaultState") val resetToDefaultState: Boolean? = null,
)

/**
 * feature and status are required strings; reason is optional.
 */
data class StatusReportDTO(
    @Json(name = "feature") val feature: String,
    @Json(name = "status") val status: String,
    @Json(name = "reason") val reason: String? = null,
)

/**
 * method defaults to GET. Fetch sends the body only for POST and takes its media type from the
 * "Content-Type" header.
 */
data class FetchDTO(
    @Json(name = "url") val url: String,
    @Json(name = "method") val method: FetchMethod = FetchMethod.GET,
    @Json(name = "headers") val headers: Map<String, String>? = null,
    @Json(name = "body") val body: String? = null,
)

/**
 * Fetch fills this: status is the HTTP code, and body is an empty string when the response has
 * none.
 */
data class FetchResponseDTO(
    @Json(name = "status") val status: Int,
    @Json(name = "headers") val headers: Map<String, String>,
    @Json(name = "body") val body: String,
)

/**
 * channelId may be omitted.
 */
data class OsNotificationStatusParamsDTO(@Json(name = "channelId") val channelId: String? = null)

data class OsNotificationStatusDTO(
    @Json(name = "feature") val feature: String,
    @Json(name = "params") val params: OsNotificationStatusParamsDTO? = null,
)

/**
 * The only field is whether notifications are enabled.
 */
data class OsNotificationStatusResponseDTO(@Json(name = "enabled") val enabled: Boolean)

/**
 * InternalNavigationHandler accepts "settings" and "notification-settings"; any other value gets a
 * NOT_FOUND (404) error answer.
 */
data class InternalNavigationDTO(@Json(name = "feature") val feature: String)

/**
 * Has no fields; DismissHandler only checks whether the screen may be closed.
 */
class DismissDTO

/**
 * In VibrationMessageHandler, SUCCESS becomes the waveform {0, 50}: 0 ms off, then 50 ms on. ERROR
 * becomes {0, 50, 100, 50}: two 50 ms pulses with 100 ms between them.
 */
data class Vibration(@Json(name = "type") val type: VibrationType)

data class FetchContactsDataDTO(@Json(name = "phoneNumbers") val phoneNumbers: List<String>)

/**
 * Only phoneNumberId is non-null; every name part and the photo path may be null.
 */
data class ContactDTO(
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "middleName") val middleName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "photoPath") val photoPath: String?,
    @Json(name = "phoneNumberId") val phoneNumberId: String,
)

/**
 * Shared by the fetch response and the update request, which carry the same list shape.
 */
data class PhoneNumberDTO(
    @Json(name = "id") val id: String,
    @Json(name = "value") val value: String,
)

data class FetchPhoneNumbersResponse(@Json(name = "phoneNumbers") val phoneNumbers: List<PhoneNumberDTO>)

data class UpdatePhoneNumbersDTO(@Json(name = "phoneNumbers") val phoneNumbers: List<PhoneNumberDTO>)

/**
 * The payload type of RenewSessionMessageHandler; the token may be absent.
 */
data class AccessTokenDTO(@Json(name = "accessToken") val accessToken: String? = null)

data class GetAppMetadataDTO(@Json(name = "appToken") val appToken: String)

data class GetAppMetadataResponseDTO(
    @Json(name = "isAppInstalled") val isAppInstalled: Boolean,
    @Json(name = "appStoreUri") val appStoreUri: String,
    @Json(name = "appUri") val appUri: String,
)

/**
 * value is nullable, while system and name are required.
 */
data class SetTrackingPropertyRequestDTO(
    @Json(name = "system") val system: String,
    @Json(name = "name") val name: String,
    @Json(name = "value") val value: String?,
)

/**
 * behavior is required; the four texts default to null.
 */
data class SetActionBehaviorActionDTO(
    @Json(name = "behavior") val behavior: SetActionBehaviorActionBehaviorDTO,
    @Json(name = "title") val title: String? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "acceptText") val acceptText: String? = null,
    @Json(name = "cancelText") val cancelText: String? = null,
)

/**
 * Each of the two actions is optional.
 */
data class SetActionBehaviorActionsDTO(
    @Json(name = "navigationBack") val navigationBack: SetActionBehaviorActionDTO? = null,
    @Json(name = "webviewClose") val webviewClose: SetActionBehaviorActionDTO? = null,
)

data class SetActionBehaviorDTO(@Json(name = "actions") val actions: SetActionBehaviorActionsDTO)

/**
 * highlight defaults to true, and count is optional.
 */
data class HighlightTab(
    @Json(name = "tab") val tab: String? = null,
    @Json(name = "highlight") val highlight: Boolean = true,
    @Json(name = "count") val count: Int? = null,
)

/**
 * imei may be null.
 */
data class ImeiInfoResponseDTO(@Json(name = "imei") val imei: String?)

data class EsimInfoResponseDTO(
    @Json(name = "deviceSupportsEsim") val deviceSupportsEsim: Boolean,
    @Json(name = "eid") val eid: String?,
)

/**
 * The config is a flat map from string keys to string values.
 */
data class RemoteConfigResponse(@Json(name = "config") val config: Map<String, String>)

data class GetTopazTokenResponseDTO(@Json(name = "token") val token: String)

/**
 * Both sizes are byte counts held in Longs.
 */
data class GetDiskSpaceInfoResponseDTO(
    @Json(name = "availableBytes") val availableBytes: Long,
    @Json(name = "totalBytes") val totalBytes: Long,
)

/**
 * VendorMessageHandler fills this from Build.MANUFACTURER.
 */
data class VendorResponse(@Json(name = "vendor") val vendor: String)

/**
 * ModelMessageHandler fills this from Build.MODEL.
 */
data class ModelResponse(@Json(name = "model") val model: String)
