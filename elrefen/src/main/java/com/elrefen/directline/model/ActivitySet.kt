/*
 * Holds one batch of activities and its watermark string, both defaulting to empty when not
 * supplied.
 */
package com.elrefen.directline.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivitySet(
        @SerializedName("activities")
        val activities: List<Activity> = emptyList(),
        @SerializedName("watermark")
        val watermark: String = ""
)
