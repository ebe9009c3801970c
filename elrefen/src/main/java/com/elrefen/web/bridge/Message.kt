package com.elrefen.web.bridge

import com.annimon.stream.Optional
import com.squareup.moshi.Json

/**
 * One message of the web bridge, from the page or to it: its type, the id that its answer carries
 * back, and its payload. A local message is only logged, never sent to the page.
 */
data class Message<T>(
    @Json(name = "type") val type: String,
    @Json(name = "id") val id: String,
    @Json(name = "payload") val payload: T? = null,
    @Transient val isLocal: Boolean? = null,
) {
    val optionalPayload: Optional<T>
        get() = Optional.ofNullable(payload)

    /** The answer to this message: same type and id, with the given body. */
    fun response(responseBody: Any? = null): Message<*> = Message(type, id, responseBody)

    /** The error answer to this message. */
    fun errorResponse(errorType: ErrorType, message: String): Message<*> = errorResponse(errorType.code, message)

    fun errorResponse(errorType: Int, message: String): Message<*> =
        Message(MessageType.ERROR.methodId, id, ErrorResponse(errorType, message))
}

/** Handles the messages of one type. */
interface MessageHandler<T> {
    fun handle(message: Message<T>)
}

/** A handler whose answer is ready at once: it is sent as soon as [handleSync] returns it. */
abstract class SyncMessageHandler<T>(private val webMessageSender: WebMessageSender) : MessageHandler<T> {
    abstract fun handleSync(message: Message<T>): Message<*>?

    override fun handle(message: Message<T>) {
        handleSync(message)?.let { webMessageSender.sendMessage(it) }
    }
}

enum class ErrorType(val code: Int) {
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    NOT_FOUND(404),
    INTERNAL_ERROR(500),
}

data class ErrorResponse(
    @Json(name = "code") val code: Int,
    @Json(name = "message") val message: String,
)

data class FeedbackResponse(@Json(name = "result") val result: Boolean)

/** The message types of the bridge; [methodId] is the type's name on the wire. */
enum class MessageType(val methodId: String) {
    VENDOR("VENDOR"),
    MODEL("MODEL"),
    ATTACH_TO_EMAIL("ATTACH_TO_EMAIL"),
    SHARE("SHARE"),
    SET_TITLE("SET_TITLE"),
    BRIDGE_READY("BRIDGE_READY"),
    PAGE_LOADED("PAGE_LOADED"),
    ALERT("ALERT"),
    MESSAGE("MESSAGE"),
    CONFIRM("CONFIRM"),
    CREATE_CALENDAR_EVENT("CREATE_CALENDAR_EVENT"),
    GET_CONTACT_DATA("GET_CONTACT_DATA"),
    NAVIGATION_BAR("NAVIGATION_BAR"),
    GET_REMOTE_CONFIG("GET_REMOTE_CONFIG"),
    STATUS_REPORT("STATUS_REPORT"),
    NATIVE_EVENT("NATIVE_EVENT"),
    ERROR("ERROR"),
    FETCH("FETCH"),
    OS_PERMISSION_STATUS("OS_PERMISSION_STATUS"),
    INTERNAL_NAVIGATION("INTERNAL_NAVIGATION"),
    DISMISS("DISMISS"),
    VIBRATION("VIBRATION"),
    FETCH_CONTACTS_DATA("FETCH_CONTACTS_DATA"),
    RENEW_SESSION("RENEW_SESSION"),
    SESSION_RENEWED("SESSION_RENEWED"),
    GET_APP_METADATA("GET_APP_METADATA"),
    GET_DISK_SPACE_INFO("GET_DISK_SPACE_INFO"),
    SET_CUSTOMER_HASH("SET_CUSTOMER_HASH"),
    GET_CUSTOMER_HASH("GET_CUSTOMER_HASH"),
    GET_ESIM_INFO("GET_ESIM_INFO"),
    SET_TRACKING_PROPERTY("SET_TRACKING_PROPERTY"),
    SET_ACTION_BEHAVIOR("SET_ACTION_BEHAVIOR"),
    HIGHLIGHT_TAB("HIGHLIGHT_TAB"),
    GET_TOPAZ_TOKEN("GET_TOPAZ_TOKEN"),
    SHEET("SHEET"),
    FETCH_PHONE_NUMBERS("FETCH_PHONE_NUMBERS"),
    UPDATE_PHONE_NUMBERS("UPDATE_PHONE_NUMBERS"),
    IMEI("IMEI"),
    NAVIGATION_BAR_ICON_CLICKED("NAVIGATION_BAR_ICON_CLICKED"),
}
