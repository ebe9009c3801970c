/*
 * Describes the channel data attached to an outgoing request, as a ChannelData subtype whose Moshi
 * and Gson annotations give each property its JSON key.
 */
package com.elrefen.directline.model.channeldata.request

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elrefen.directline.model.channeldata.ChannelData
import com.elrefen.directline.model.channeldata.DialogContext
import com.elrefen.directline.model.channeldata.request.context.AppContext

/**
 * Several JSON keys differ from the property names: fullAuraMode is written as "fullAura" and
 * isCustomAuraContent as "customAuraContent". fullAuraMode, version, auraCommand and dialogContext
 * are nullable, while allowed, appContext, the flag and imageSettings are not.
 */
@JsonClass(generateAdapter = true)
data class RequestChannelData(
    @Json(name = "fullAura")
    @SerializedName("fullAura")
    val fullAuraMode: FullAuraMode?,

    @Json(name = "version")
    @SerializedName("version")
    val version: String?,

    @Json(name = "auraCommand")
    @SerializedName("auraCommand")
    val auraCommand: AuraCommand?,

    @Json(name = "allowed")
    @SerializedName("allowed")
    val allowed: List<String>,

    @Json(name = "appContext")
    @SerializedName("appContext")
    val appContext: AppContext,

    @Json(name = "dialogContext")
    @SerializedName("dialogContext")
    val dialogContext: List<DialogContext>?,

    @Json(name = "customAuraContent")
    @SerializedName("customAuraContent")
    val isCustomAuraContent: Boolean,

    @Json(name = "imageSettings")
    @SerializedName("imageSettings")
    val imageSettings: ImageSettings
) : ChannelData()
