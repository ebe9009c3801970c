/*
 * Gets a survey entry from the cache or the server, then reports through the callback whether it
 * is supported, unsupported or could not be fetched.
 */
package com.evtavo.hdmeasure.survey

import android.content.Context

internal fun retrieveSurvey(context: Context, survey: Survey, callback : ISurveyCallback) {
    try {
        val entry = SurveyApi(context).getSurvey(survey.name)
        if (isSurveySupported(survey, entry))
            callback.gotSurvey(entry)
        else
            callback.invalidSurvey()
    } catch (e: SurveyException) {
        e.printStackTrace()
        callback.failedToGetSurvey()
    }
}
