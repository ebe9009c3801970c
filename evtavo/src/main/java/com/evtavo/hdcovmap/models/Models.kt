package com.evtavo.hdcovmap.models

import com.google.gson.annotations.SerializedName

/** How well one network layer covers a place: cat is the strength index into the layer's bars. */
data class Coverage(val name: String, val description: String, val cat: Int)

/** The care server's answer to a status check at a place. */
class StatusCheckResponse {
    @SerializedName("outage_heading_txt") var outageHeadingTxt: String = ""
    @SerializedName("outage_message_html") var outageMessageHTML: String = ""
    @SerializedName("cov_led_status") var covLEDStatus: String? = null
    @SerializedName("led_status") var ledStatus: Int = 0
    @SerializedName("check_id") var checkID: String? = null
}
