package com.elrefen.directline.model.channeldata.response.discoverability

/** Marks a discoverability element as new since the given date. */
data class New(val dateAdded: String)
