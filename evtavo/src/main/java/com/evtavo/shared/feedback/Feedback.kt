package com.evtavo.shared.feedback

import com.evtavo.shared.network.SBApiShared
import com.google.gson.Gson
import com.google.gson.JsonParser

/** The fault report: its questions come from the sign-in configuration, the answers go to the care server. */
class Feedback(private val shared: SBApiShared) {
    /** One question with the answers to pick from. */
    class Options(val key: String, val question: String, val answers: List<String>)

    /** How many questions there are, and the questions. */
    fun getFeedbackData(configuration: String): Pair<Int, List<Options>> {
        val list = JsonParser.parseString(configuration).asJsonObject.getAsJsonArray("feedback_questions")
            ?.map {
                val o = it.asJsonObject
                Options(o.get("key").asString, o.get("question").asString, o.getAsJsonArray("answers").map { a -> a.asString })
            } ?: emptyList()
        return Pair(list.size, list)
    }

    /** Uploads a fault report with the place it concerns and the answers given. */
    fun saveFeedback(
        mobile: String?, mobileNetworkId: Int, lon: Double, lat: Double, comments: String, browserUuid: String,
        uuid: String, feedbackUuid: String, answers: Map<String, String>, reference: String?,
    ) {
        val body = Gson().toJson(
            mapOf(
                "mobile" to mobile, "mobile_network_id" to mobileNetworkId, "lon" to lon, "lat" to lat,
                "comments" to comments, "browser_uuid" to browserUuid, "uuid" to uuid, "feedback_uuid" to feedbackUuid,
                "answers" to answers, "reference" to reference,
            )
        )
        shared.post({ crc -> "/care/2010-11-22/issues/check/$crc" + shared.auth.custAppId + shared.token(4) }, body,
            shared.auth.sessionManager.measSession)
    }
}
