/*
 * Describes the channel data of a Direct Line activity as a flat set of optional parts. Each
 * property carries both a Gson @SerializedName and a Moshi @Json with the same key, so either
 * library reads and writes the same JSON names. Every parameter has a default, so a JSON object
 * that lacks any key still decodes. A missing fullScreen or hasMoreMessages becomes false, and any
 * other missing key becomes null.
 */
package com.elrefen.directline.model.channeldata

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elrefen.directline.model.channeldata.request.AuraCommand
import com.elrefen.directline.model.channeldata.request.FullAuraMode
import com.elrefen.directline.model.channeldata.request.ImageSettings
import com.elrefen.directline.model.channeldata.request.context.AppContext
import com.elrefen.directline.model.channeldata.response.Error
import com.elrefen.directline.model.channeldata.response.IntentResult
import com.elrefen.directline.model.channeldata.response.customdata.CustomData

/**
 * generateAdapter = true makes Moshi use ChannelDataDTOJsonAdapter instead of reflection. If a
 * property is renamed, retyped or reordered here, that adapter's key list, bit masks and
 * constructor lookup must change to match.
 */
@JsonClass(generateAdapter = true)
@Suppress("ConstructorParameterNaming")
data class ChannelDataDTO(
  @SerializedName("fullAura")
  @Json(name = "fullAura") val fullAuraMode: FullAuraMode? = null,
  @SerializedName("version")
  @Json(name = "version") val version: String? = null,
  @SerializedName("auraCommand")
  @Json(name = "auraCommand") val auraCommand: AuraCommand? = null,
  @SerializedName("allowed")
  @Json(name = "allowed") val allowed: List<String>? = null,
  @SerializedName("appContext")
  @Json(name = "appContext") val appContext: AppContext? = null,
  @SerializedName("dialogContext")
  @Json(name = "dialogContext") val dialogContext: List<DialogContext>? = null,
  @SerializedName("customAuraContent")
  @Json(name = "customAuraContent") val isCustomAuraContent: Boolean? = null,
  @SerializedName("imageSettings")
  @Json(name = "imageSettings") val imageSettings: ImageSettings? = null,
  @SerializedName("intentResult")
  @Json(name = "intentResult") val intentResult: IntentResult? = null,
  @SerializedName("fullScreen")
  @Json(name = "fullScreen") val fullScreen: Boolean = false,
  @SerializedName("customData")
  @Json(name = "customData") val customData: CustomData? = null,
  @SerializedName("Error")
  @Json(name = "Error") val error: Error? = null,
  @SerializedName("hasMoreMessages")
  @Json(name = "hasMoreMessages") val hasMoreMessages: Boolean = false
)
