/*
 * Holds the channel data of a response, readable from JSON by Gson or Moshi under the same key
 * names. Every field except intentResult has a default, so a payload without those keys still
 * builds, with flags false and the rest null. The JSON key for error is the capitalised "Error".
 */
package com.elrefen.directline.model.channeldata.response

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elrefen.directline.model.channeldata.ChannelData
import com.elrefen.directline.model.channeldata.DialogContext
import com.elrefen.directline.model.channeldata.response.customdata.CustomData

@JsonClass(generateAdapter = true)
data class ResponseChannelData(
    @SerializedName(value = "intentResult") @Json(name = "intentResult") val intentResult: IntentResult?,
    @SerializedName(value = "fullScreen") @Json(name = "fullScreen") val fullScreen: Boolean = false,
    @SerializedName(value = "customData") @Json(name = "customData") val customData: CustomData? = null,
    @SerializedName(value = "dialogContext") @Json(name = "dialogContext") val dialogContext: List<DialogContext>? = null,
    @SerializedName(value = "Error") @Json(name = "Error") val error: Error? = null,
    @SerializedName(value = "hasMoreMessages") @Json(name = "hasMoreMessages") val hasMoreMessages: Boolean = false
) : ChannelData()
