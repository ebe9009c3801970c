/*
 * Steps through a survey's questions by index. Each click stores an answer, advances the index and
 * redraws, until the index passes the last question. Then the response is marked successful,
 * app_usage_id is added, and package is added when finalName is non-null. The response is then
 * saved through SurveyApi, and DrawDialogsCallback.done runs; in the dialog form, done dismisses
 * the dialog.
 */
package com.evtavo.hdmeasure.survey

import OKL.SurveyResponse
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.evtavo.hdmeasure.models.survey.SurveyEntry
import com.evtavo.hdmeasure.survey.components.MultiChoice
import com.evtavo.hdmeasure.survey.components.MultiSelect
import com.evtavo.hdmeasure.survey.components.StarRating

/** Ends the survey's dialog or screen once the last question is answered. */
internal class DrawDialogsCallback(private val onDone: () -> Unit) {
    constructor(popup: SurveyPopup, dialog: MaterialDialog) : this({ dialog.dismiss() })

    fun done() = onDone()
}

/**
 * Shows a survey's questions one at a time in the container; each answer is kept, and after the
 * last one the response is saved for upload.
 */
internal class SurveyUI(
    private val context: Context,
    private val surveyName: String,
    private val finalName: String?,
    private val container: RelativeLayout,
    private val entry: SurveyEntry,
    private val callback: DrawDialogsCallback,
) {
    private val response = SurveyResponse()
    private var appUsageId = 0L
    private var index = 0

    /**
     * Shows the first question during construction. With no questions it saves and finishes at
     * once, before setAppUsageId can run, so app_usage_id is stored as 0.
     */
    init {
        show()
    }

    fun setAppUsageId(id: Long): SurveyUI {
        appUsageId = id
        return this
    }

    private fun show() {
        container.removeAllViews()
        val questions = entry.survey.questions
        if (index >= questions.size) {
            response.success = true
            response.answers["app_usage_id"] = appUsageId.toString()
            finalName?.let { response.answers["package"] = it }
            SurveyApi(context).saveSurveyResults(context, entry.survey.id, surveyName, response) {}
            callback.done()
            return
        }
        val q = questions[index]
        // For a 3-question survey the buttons read Next, Next, Done.
        val next = if (index == questions.size - 1) "Done" else "Next"
        // Any type other than multichoice or multiselect gets a star rating. A multichoice answer
        // appends a non-empty comment: selected "2" with comment "slow" stores "2,comment:slow".
        val view: View = when (q.type) {
            "multichoice" -> MultiChoice(context, q.choices, next).also { v ->
                v.setOnClickListener { answer(q.id, v.selected + (v.comment?.takeIf { it.isNotEmpty() }?.let { ",comment:$it" } ?: "")) }
            }
            "multiselect" -> MultiSelect(context, q.choices, next).also { v ->
                v.setOnClickListener { answer(q.id, v.answer) }
            }
            else -> StarRating(context).also { v ->
                v.setOnClickListener { answer(q.id, v.starCount.toString()) }
            }
        }
        container.addView(view)
    }

    private fun answer(questionId: String, value: String?) {
        // A null answer is stored as an empty string, and each question id keeps only its latest
        // answer.
        response.answers[questionId] = value ?: ""
        index++
        show()
    }
}
