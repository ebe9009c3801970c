package com.elrefen.adobe

/**
 * The session's tracking data for the analytics SDK: the key its events are sent under and the
 * user's identifiers that the SDK is kept in sync with.
 */
data class AdobeTrackingData(
    val eventKey: String,
    val identifiers: Map<String, String>,
)
