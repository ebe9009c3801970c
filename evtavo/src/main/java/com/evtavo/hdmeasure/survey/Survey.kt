/*
 * Fetches a survey on a new thread and re-posts each of the three ISurveyCallback outcomes to a
 * main-looper handler, so the caller's callback may touch views. isSurveySupported decides whether
 * all of an entry's questions can be shown.
 */
package com.evtavo.hdmeasure.survey

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.evtavo.hdmeasure.models.survey.SurveyEntry

/** A survey by name; getSurvey loads it off the main thread and answers on it. */
class Survey(val name: String) {
    fun getSurvey(context: Context, callback: ISurveyCallback) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            retrieveSurvey(context, this, object : ISurveyCallback {
                override fun gotSurvey(surveyEntry: SurveyEntry) {
                    main.post { callback.gotSurvey(surveyEntry) }
                }

                override fun failedToGetSurvey() {
                    main.post { callback.failedToGetSurvey() }
                }

                override fun invalidSurvey() {
                    main.post { callback.invalidSurvey() }
                }
            })
        }.start()
    }
}

interface ISurveyCallback {
    fun gotSurvey(surveyEntry: SurveyEntry)
    fun failedToGetSurvey()
    fun invalidSurvey()
}

class SurveyException(message: String, cause: Throwable? = null) : Exception(message, cause)

/** The question types this version can show. */
private val supportedTypes = setOf("multichoice", "multiselect", "star_rating")

/**
 * An empty question list fails. For example, multichoice plus star_rating passes, but any other
 * type, such as slider, fails.
 */
internal fun isSurveySupported(survey: Survey, entry: SurveyEntry): Boolean =
    entry.survey.questions.isNotEmpty() && entry.survey.questions.all { it.type in supportedTypes }
