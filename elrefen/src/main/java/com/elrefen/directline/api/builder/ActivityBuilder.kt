package com.elrefen.directline.api.builder

import com.elrefen.directline.model.Activity
import com.elrefen.directline.model.ChannelAccount
import com.elrefen.directline.model.channeldata.ChannelDataDTO

/** Builds the activity the client posts, from the client's channel account. */
class ActivityBuilder(private val from: ChannelAccount) {
    var type: String? = null
    var text: String? = null
    var channelData: ChannelDataDTO? = null

    fun build(): Activity = Activity().also {
        it.type = type
        it.text = text
        it.from = from
        it.channelData = channelData
    }
}
