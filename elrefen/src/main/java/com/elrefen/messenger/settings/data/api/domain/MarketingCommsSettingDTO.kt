package com.elrefen.messenger.settings.data.api.domain

import com.elrefen.messenger.settings.domain.SettingData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Whether operator marketing messages may be sent. */
@JsonClass(generateAdapter = true)
class MarketingCommsSettingDTO(
    @Json(name = "receiveMarketingComms")
    val receiveMarketingCommsByDefault: Boolean
) : SettingData()
