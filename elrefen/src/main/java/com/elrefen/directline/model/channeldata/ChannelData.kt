package com.elrefen.directline.model.channeldata

/** The channel data of an activity, as the app sends it or as the bot answers it. */
abstract class ChannelData
