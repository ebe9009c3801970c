package com.evtavo.hdmeasure.models.survey

import OKL.SurveyResponse
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/** A survey as the server serves it: its version and its questions. */
class SurveyEntry(val version: Int = 0, val survey: Content = Content()) {
    class Content(val id: Int = 0, val header: String = "", val questions: List<Question> = emptyList())

    /** type is one of "multichoice", "multiselect" and "star_rating". */
    class Question(val id: String = "", val type: String = "", val text: String = "", val choices: List<Map<String, String>> = emptyList())
}

/** A completed survey kept until it is uploaded. */
class SurveyItem(
    val id: Int,
    val name: String,
    val timestamp: Long,
    val longitude: Double?,
    val latitude: Double?,
    val response: SurveyResponse,
) {
    val uploadPayload: String
        get() = Gson().toJson(
            mapOf("name" to name, "timestamp" to timestamp, "lon" to longitude, "lat" to latitude, "answers" to response.answers)
        )
}

class SurveyUploadResponse(@SerializedName("success") val success: Boolean = false)
