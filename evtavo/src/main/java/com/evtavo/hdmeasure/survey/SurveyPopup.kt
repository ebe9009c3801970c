/*
 * Shows a survey to the user. When the app may draw over other apps, it builds a system overlay
 * dialog holding the survey's questions, or a notice that an update is needed if there is no
 * entry. Otherwise it opens SurveyActivity in a new task. All the work runs in init, so building
 * the object displays it.
 */
package com.evtavo.hdmeasure.survey

import com.evtavo.hdmeasure.R

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.text.InputType
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.evtavo.hdmeasure.activities.SurveyActivity
import com.evtavo.hdmeasure.models.survey.SurveyEntry

internal class SurveyPopup(context: Context,
                           surveyName: String,
                           finalName: String?,
                           entry: SurveyEntry?,
                           mAppUsageId: Long) {


    internal val entry: SurveyEntry? = entry
    /**
     * Starts true and turns false only when the dialog is cancelled, so in the activity path it
     * stays true.
     */
    var isPopupActive = true
        private set

    init {
        if (Settings.canDrawOverlays(context)) {
            val builder = MaterialDialog.Builder(context)
            if(entry != null) {
                builder.title(entry!!.survey.header).customView(R.layout.dialog_survey, true)
            } else {
                builder.title(R.string.sb_surveyUpdateNeededTitle)
                    .content(R.string.sb_surveyUpdateNeeded)
                    .positiveText(android.R.string.ok)
            }

            builder.cancelListener {
                isPopupActive = false
            }

            builder.inputType(InputType.TYPE_CLASS_TEXT)
                .theme(Theme.LIGHT)

            val dialog = builder.build()
            // From API 26 on, TYPE_PHONE is not allowed for overlay windows, so
            // TYPE_APPLICATION_OVERLAY is used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dialog.window!!.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
            } else {
                dialog.window!!.setType(WindowManager.LayoutParams.TYPE_PHONE)
            }

            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            dialog.show()
            val view = dialog.view
            if(entry != null) {
                // The questions go into the custom layout's questions container, and
                // DrawDialogsCallback receives both this popup and the dialog.
                SurveyUI(
                    dialog.context,
                    surveyName,
                    finalName,
                    view.findViewById<View>(R.id.questions) as RelativeLayout,
                    entry,
                    DrawDialogsCallback(this, dialog)).setAppUsageId(mAppUsageId)
            }
        } else {
            val intent = Intent(context, SurveyActivity::class.java)
            intent.putExtra("packageName", finalName)
            // Without an entry, only the package name is passed, so the activity gets no survey
            // name.
            if(entry != null)
                intent.putExtra("surveyName", surveyName)
            // A new task is required when starting an activity from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
