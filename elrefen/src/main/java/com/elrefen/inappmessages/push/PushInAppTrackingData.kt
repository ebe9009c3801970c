/*
 * Pairs a tracking label with a token as a Serializable value.
 */
package com.elrefen.inappmessages.push

import java.io.Serializable

data class PushInAppTrackingData(val label: String?, val token: String?) : Serializable
