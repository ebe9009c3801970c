/*
 * Checks an event name and its parameters against Firebase naming and size limits before logging.
 * isValid tests the event name first, then checks every parameter: its key must pass the same name
 * rules and must not be a reserved parameter, and any string value is capped at 100 characters.
 * The parameter count is checked last, and any failed check returns false.
 */
package com.elrefen.statistics.analytics.util

class FirebaseEventsVerifier {

  fun isValid(
    eventName: String,
    properties: Map<String, Any?>
  ): Boolean {
    if (!isValidEventName(eventName)) return false
    return properties.all {
      val length = try {
        val entryValue = it.value
        // Only String values have a length here; numbers, nulls and other types count as 0, so
        // they always pass the 100-character limit.
        if (entryValue is String) {
          entryValue.length
        } else {
          0
        }
      } catch (e: ClassCastException) {
        0
      }

      length <= 100 &&
        !reservedParamNames.contains(it.key) &&
        isValidEventName(it.key)
    } && properties.size < 25
  }

  companion object {
    val reservedParamNames = setOf(
      "language",
      "page_location",
      "page_referrer",
      "page_title",
      "screen_resolution"
    )
    val reservedEventNames = setOf(
      "adunit_exposure",
      "ad_activeview",
      "ad_click",
      "ad_exposure",
      "ad_impression",
      "ad_query",
      "ad_reward",
      "app_background",
      "app_clear_data",
      "app_exception",
      "app_remove",
      "app_store_",
      "app_store_refund",
      "app_store_subscription_cancel",
      "app_store_subscription_convert",
      "app_store_subscription_renew",
      "app_update",
      "app_upgrade",
      "click",
      "dynamic_link_",
      "dynamic_link_app_open",
      "dynamic_link_app_update",
      "dynamic_link_first_open",
      "error",
      "file_download",
      "firebase_campaign",
      "firebase_in_app_",
      "first_open",
      "first_visit",
      "in_app_purchase",
      "message_action",
      "message_dismiss",
      "message_impression",
      "notification_dismiss",
      "notification_foreground",
      "notification_open",
      "notification_receive",
      "notification_send",
      "os_update",
      "page_view",
      "screen_view",
      "scroll",
      "session_start",
      "session_start_with_rollout",
      "subscription_cancel",
      "subscription_convert",
      "subscription_renew",
      "user_engagement",
      "video_complete",
      "video_progress",
      "video_start",
      "view_search_results"
    )

    val eventNamePattern = "^[A-Za-z][A-Za-z0-9_]*\$".toRegex()
    /**
     * A name passes only if it starts with a letter, holds only ASCII letters, digits and
     * underscores, has at most 40 characters, lacks the google_, ga_ and firebase_ prefixes and is
     * not reserved, so "Sign_up1" passes while "1signup" and "firebase_x" fail.
     */
    private fun isValidEventName(eventName: String) =
      eventName.matches(eventNamePattern) &&
        eventName.isNotEmpty() &&
        eventName[0].isLetter() &&
        !eventName.startsWith("google_") &&
        !eventName.startsWith("ga_") &&
        !eventName.startsWith("firebase_") &&
        eventName.length <= 40 &&
        !reservedEventNames.contains(eventName)
  }
}
