/*
 * Receives JSON strings from the web page bridge and sends each one to the handler for its message
 * type. The envelope is parsed once with an Empty payload to read its id and type. The message is
 * then parsed again with the payload class that type needs and passed to the matching handler.
 * JSON errors, unknown types and handler exceptions are all sent back through webMessageSender as
 * ERROR messages that carry the incoming id, so the page can match each failure to its request.
 * For the three contact-related types, the handler call sits inside the callback given to
 * askForPermissions, and a few types are only logged.
 */
package com.elrefen.web.bridge

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Types
import com.elrefen.commons.log.Logger
import com.elrefen.json.MoshiJson
import com.elrefen.messenger.permissions.SystemPermissionRequestCode
import com.elrefen.web.WebNavigationPermissionHandler
import com.elrefen.web.WebviewDebugLogger

/**
 * Holds one handler per supported message type; webMessageSender is used only to reply with
 * errors, while nativeEventMessageSender is used here as an ordinary handler.
 */
class WebMessageReceiver(private val moshiJson: MoshiJson,
                         private val vendorMessageHandler: VendorMessageHandler,
                         private val modelMessageHandler: ModelMessageHandler,
                         private val attachToEmailMessageHandler: AttachToEmailMessageHandler,
                         private val setTitleMessageHandler: SetTitleMessageHandler,
                         private val notifyPageLoadedMessageHandler: NotifyPageLoadedMessageHandler,
                         private val notifyBridgeReadyMessageHandler: NotifyBridgeReadyMessageHandler,
                         private val alertMessageHandler: AlertMessageHandler,
                         private val feedbackMessageMessageHandler: FeedbackMessageMessageHandler,
                         private val confirmMessageHandler: ConfirmMessageHandler,
                         private val createCalendarEventMessageHandler: CreateCalendarEventMessageHandler,
                         private val contactDataMessageHandler: GetContactDataMessageHandler,
                         private val webMessageSender: WebMessageSender,
                         private val webNavigationPermissionHandler: WebNavigationPermissionHandler,
                         private val updateNavigationBarMessageHandler: UpdateNavigationBarMessageHandler,
                         private val shareMessageHandler: ShareMessageHandler,
                         private val getRemoteConfigMessageHandler: GetRemoteConfigMessageHandler,
                         private val statusReportMessageHandler: StatusReportMessageHandler,
                         private val nativeEventMessageSender: NativeEventMessageSender,
                         private val fetchMessageHandler: FetchMessageHandler,
                         private val osPermissionStatusHandler: OsPermissionStatusHandler,
                         private val internalNavigationHandler: InternalNavigationHandler,
                         private val dismissHandler: DismissHandler,
                         private val vibrationMessageHandler: VibrationMessageHandler,
                         private val fetchContactsDataHandler: FetchContactsDataHandler,
                         private val logger: WebviewDebugLogger,
                         private val renewSessionMessageHandler: RenewSessionMessageHandler,
                         private val getAppMetadata: GetAppMetadata,
                         private val getDiskSpaceInfo: GetDiskSpaceInfo,
                         private val setCustomerHashMessageHandler: SetCustomerHashMessageHandler,
                         private val getCustomerHashMessageHandler: GetCustomerHashMessageHandler,
                         private val getDeviceSupportsEsimMessageHandler: GetDeviceSupportsEsimMessageHandler,
                         private val setTrackingPropertyHandler: SetTrackingPropertyHandler,
                         private val setActionBehaviorMessageHandler: SetActionBehaviorMessageHandler,
                         private val highlightTabHandler: HighlightTabHandler,
                         private val topazGetTokenHandler: TopazGetTokenHandler,
                         private val sheetMessageHandler: SheetMessageHandler,
                         private val fetchPhoneNumbersDataHandler: FetchPhoneNumbersDataHandler,
                         private val updatePhoneNumbersDataHandler: UpdatePhoneNumbersDataHandler,
                         private val getDeviceImei: GetDeviceImei) {

  // Wraps an ErrorResponse built from type.code in a Message of type ERROR. A null id is sent as
  // an empty string, which happens when the failure came before the envelope's id was read.
  private fun sendError(type: ErrorType, message: String, id: String?) {
    webMessageSender.sendMessage(Message(
            type = MessageType.ERROR.methodId,
            id = id ?: "",
            payload = ErrorResponse(type.code, message)
    ))
  }

  // Each JSON string is parsed twice: once to read the envelope, then again with the payload class
  // the type needs. Any failure in either parse, or an unknown type, ends in exactly one sendError
  // call.
  fun onJsMessageReceived(jsonMessage: String) {
    logger.i(TAG, "BRIDGE MESSAGE RECEIVED: $jsonMessage")
    // These are declared outside the try so the catch blocks can attach the id. If the first parse
    // fails, messageId is still null and the error reply carries an empty id.
    var messageType: MessageType? = null
    var messageId: String? = null
    try {
      // An Empty payload reads only the envelope fields. A null result throws with "Could not
      // parse message", which the generic catch below turns into INTERNAL_ERROR.
      val baseMessage = parse<Empty>(jsonMessage, Empty::class.java, "Could not parse message")
      messageId = baseMessage.id
      val typeName = baseMessage.type
      // The type is matched on methodId, not on the enum name. A missing or unknown type string
      // gives null, which falls through to the else branch.
      messageType = MessageType.values().find { it.methodId == typeName }
      when (messageType) {
        MessageType.VENDOR -> handleMessage(vendorMessageHandler, parse(jsonMessage, Empty::class.java))
        MessageType.MODEL -> handleMessage(modelMessageHandler, parse(jsonMessage, Empty::class.java))
        MessageType.ATTACH_TO_EMAIL -> handleMessage(attachToEmailMessageHandler, parse(jsonMessage, EmailWithAttachment::class.java))
        MessageType.SHARE -> handleMessage(shareMessageHandler, parse(jsonMessage, Share::class.java))
        MessageType.SET_TITLE -> handleMessage(setTitleMessageHandler, parse(jsonMessage, Title::class.java))
        MessageType.BRIDGE_READY -> handleMessage(notifyBridgeReadyMessageHandler, parse(jsonMessage, Empty::class.java))
        MessageType.PAGE_LOADED -> handleMessage(notifyPageLoadedMessageHandler, parse(jsonMessage, Empty::class.java))
        MessageType.ALERT -> handleMessage(alertMessageHandler, parse(jsonMessage, Alert::class.java))
        MessageType.MESSAGE -> handleMessage(feedbackMessageMessageHandler, parse(jsonMessage, FeedbackMessage::class.java))
        MessageType.CONFIRM -> handleMessage(confirmMessageHandler, parse(jsonMessage, Confirm::class.java))
        MessageType.CREATE_CALENDAR_EVENT -> handleMessage(createCalendarEventMessageHandler, parse(jsonMessage, CreateCalendarEvent::class.java))
        // The message is parsed before the permission request, so a bad payload is reported at
        // once through the outer catch. The handler call sits inside the callback, where it is
        // guarded only by handleMessage's own catch, because the callback may run after this
        // method has returned.
        MessageType.GET_CONTACT_DATA -> {
          val message = parse<GetContactData>(jsonMessage, GetContactData::class.java)
          webNavigationPermissionHandler.askForPermissions(SystemPermissionRequestCode.READ_CONTACTS) {
            handleMessage(contactDataMessageHandler, message)
          }
        }
        MessageType.NAVIGATION_BAR -> handleMessage(updateNavigationBarMessageHandler, parse(jsonMessage, UpdateNavigationBarDTO::class.java))
        MessageType.GET_REMOTE_CONFIG -> handleMessage(getRemoteConfigMessageHandler, parse(jsonMessage, Empty::class.java))
        MessageType.STATUS_REPORT -> handleMessage(statusReportMessageHandler, parse(jsonMessage, StatusReportDTO::class.java))
        MessageType.NATIVE_EVENT -> handleMessage(nativeEventMessageSender, parse(jsonMessage, NativeEventResponse::class.java))
        // An incoming ERROR is logged and gets no reply, so an error from the page never produces
        // an error message in return.
        MessageType.ERROR -> {
          logger.i(TAG, "Error message received with id: $messageId")
        }
        MessageType.FETCH -> handleMessage(fetchMessageHandler, parse(jsonMessage, FetchDTO::class.java))
        MessageType.OS_PERMISSION_STATUS -> handleMessage(osPermissionStatusHandler, parse(jsonMessage, OsNotificationStatusDTO::class.java))
        MessageType.INTERNAL_NAVIGATION -> handleMessage(internalNavigationHandler, parse(jsonMessage, InternalNavigationDTO::class.java))
        MessageType.DISMISS -> handleMessage(dismissHandler, parse(jsonMessage, DismissDTO::class.java))
        MessageType.VIBRATION -> handleMessage(vibrationMessageHandler, parse(jsonMessage, Vibration::class.java))
        MessageType.FETCH_CONTACTS_DATA -> handleMessage(fetchContactsDataHandler, parse(jsonMessage, FetchContactsDataDTO::class.java))
        MessageType.RENEW_SESSION -> handleMessage(renewSessionMessageHandler, parse(jsonMessage, AccessTokenDTO::class.java))
        // SESSION_RENEWED needs no handling here; it is only logged, through the static Logger
        // rather than the injected logger.
        MessageType.SESSION_RENEWED -> {
          Logger.i(TAG, "Received response from SESSION_RENEWED message")
        }
        MessageType.GET_APP_METADATA -> handleMessage(getAppMetadata, parse(jsonMessage, GetAppMetadataDTO::class.java))
        MessageType.GET_DISK_SPACE_INFO -> handleMessage(getDiskSpaceInfo, parse(jsonMessage, Empty::class.java))
        MessageType.SET_CUSTOMER_HASH -> handleMessage(setCustomerHashMessageHandler, parse(jsonMessage, CustomerHashRequestDTO::class.java))
        MessageType.GET_CUSTOMER_HASH -> handleMessage(getCustomerHashMessageHandler, parse(jsonMessage, Empty::class.java))
        MessageType.GET_ESIM_INFO -> handleMessage(getDeviceSupportsEsimMessageHandler, parse(jsonMessage, Empty::class.java))
        MessageType.SET_TRACKING_PROPERTY -> handleMessage(setTrackingPropertyHandler, parse(jsonMessage, SetTrackingPropertyRequestDTO::class.java))
        MessageType.SET_ACTION_BEHAVIOR -> handleMessage(setActionBehaviorMessageHandler, parse(jsonMessage, SetActionBehaviorDTO::class.java))
        MessageType.HIGHLIGHT_TAB -> handleMessage(highlightTabHandler, parse(jsonMessage, HighlightTab::class.java))
        MessageType.GET_TOPAZ_TOKEN -> handleMessage(topazGetTokenHandler, parse(jsonMessage, Empty::class.java))
        MessageType.SHEET -> handleMessage(sheetMessageHandler, parse(jsonMessage, Sheet::class.java))
        // Same pattern as GET_CONTACT_DATA: parse first, then request READ_CONTACTS, and call the
        // handler from the permission callback.
        MessageType.FETCH_PHONE_NUMBERS -> {
          val message: Message<Empty> = parse<Empty>(jsonMessage, Empty::class.java)
          webNavigationPermissionHandler.askForPermissions(SystemPermissionRequestCode.READ_CONTACTS) {
            handleMessage(fetchPhoneNumbersDataHandler, message)
          }
        }
        MessageType.UPDATE_PHONE_NUMBERS -> {
          val message: Message<UpdatePhoneNumbersDTO> = parse<UpdatePhoneNumbersDTO>(jsonMessage, UpdatePhoneNumbersDTO::class.java)
          // Updating phone numbers asks for WRITE_CONTACTS, not READ_CONTACTS, before the handler
          // is called.
          webNavigationPermissionHandler.askForPermissions(SystemPermissionRequestCode.WRITE_CONTACTS) {
            handleMessage(updatePhoneNumbersDataHandler, message)
          }
        }
        MessageType.IMEI -> handleMessage(getDeviceImei, parse(jsonMessage, Empty::class.java))
        // Like SESSION_RENEWED, this is only logged.
        MessageType.NAVIGATION_BAR_ICON_CLICKED -> {
          Logger.i(TAG, "Received response from NAVIGATION_BAR_ICON_CLICKED message")
        }
        else -> {
          // Reached when messageType is null. The reply echoes the raw type string, for example
          // "Message with type: foo not recognized!" for type "foo".
          sendError(ErrorType.NOT_FOUND, "Message with type: $typeName not recognized!", messageId)
        }
      }
    } catch (e: JsonEncodingException) {
      // Moshi throws JsonEncodingException for malformed JSON text, and it is answered as
      // BAD_REQUEST.
      sendError(ErrorType.BAD_REQUEST, e.message ?: "Error parsing json", messageId)
    } catch (e: JsonDataException) {
      // JsonDataException means the JSON is well formed but does not fit the expected types, for
      // example a string where an object is expected; it is also answered as BAD_REQUEST. It must
      // be caught before the generic Exception below, or it would be reported as INTERNAL_ERROR.
      sendError(ErrorType.BAD_REQUEST, e.message ?: "Error parsing json types", messageId)
    } catch (e: Exception) {
      // Catches everything else, including the RuntimeException parse throws on a null result.
      // Handler exceptions normally do not reach this point, because handleMessage catches them
      // first.
      sendError(ErrorType.INTERNAL_ERROR, e.message ?: "Unexpected error when parsing the message", messageId)
    }
  }

  // Failures inside a handler are answered to the web page as an internal error for that message.
  private fun <T> handleMessage(handler: MessageHandler<T>, message: Message<T>) {
    // Catching here keeps a handler failure tied to its own message through message.errorResponse.
    // This also covers handler calls made from permission callbacks, which run outside the try in
    // onJsMessageReceived.
    try {
      handler.handle(message)
    } catch (e: Exception) {
      webMessageSender.sendMessage(message.errorResponse(ErrorType.INTERNAL_ERROR,
              e.message ?: "Unexpected error processing the message"))
    }
  }

  // Builds the generic type Message<classType> so Moshi decodes the payload into that class; for
  // example, Title::class.java yields Message<Title>. A null result is turned into a
  // RuntimeException with customErrorMessage rather than being returned.
  private fun <T> parse(jsonMessage: String, classType: Class<T>, customErrorMessage: String = "Could not parse message with payload"): Message<T> {
    val type = Types.newParameterizedType(Message::class.java, classType)
    return moshiJson.fromJson<Message<T>>(jsonMessage, type) ?: throw RuntimeException(customErrorMessage)
  }

  companion object {
    /**
     * Shared tag for both the injected WebviewDebugLogger and the static Logger calls above.
     */
    const val TAG = "WebMessageReceiver"
  }
}
