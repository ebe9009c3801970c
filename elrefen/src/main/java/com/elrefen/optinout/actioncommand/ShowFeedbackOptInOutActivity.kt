/*
 * Opens the feedback screen that confirms the saved SDK choices. It packs the title, the first
 * button text and the accepted and rejected tracking id sets into intent extras, then starts
 * FeedbackScreenOptInOutActivity from the given context.
 */
package com.elrefen.optinout.actioncommand

import android.content.Context
import android.content.Intent
import com.elrefen.optinout.ui.view.FeedbackScreenOptInOutActivity

open class ShowFeedbackOptInOutActivity(private val context: Context) {
    open operator fun invoke(
        title: String,
        firstButtonText: String,
        acceptedSdkTrackingIds: Set<String>,
        rejectedSdkTrackingIds: Set<String>
    ) {
        // The sets are copied into ArrayLists because putStringArrayListExtra takes only an
        // ArrayList. An empty set gives an empty list, not a missing extra.
        val acceptedSdksList: ArrayList<String> = ArrayList()
        val rejectedSdksList: ArrayList<String> = ArrayList()
        acceptedSdksList.addAll(acceptedSdkTrackingIds)
        rejectedSdksList.addAll(rejectedSdkTrackingIds)

        val finalIntent = Intent(context, FeedbackScreenOptInOutActivity::class.java).apply {
            putStringArrayListExtra("extra_sdks_accepted_list", acceptedSdksList)
            putStringArrayListExtra("extra_sdks_rejected_list", rejectedSdksList)
            putExtra("extra_title", title)
            // The value 0 equals FeedbackScreenOptInOutActivity.DEFAULT_TYPE.
            putExtra("extra_type", 0)
            putExtra("extra_first_button_text", firstButtonText)
            putExtra("extra_modal", false)
        }
        context.startActivity(finalIntent)
    }
}
