/*
 * Inflates the finish screen's layout with no parent and keeps its feedback screen view.
 */
package com.elrefen.kindred.databinding

import android.view.LayoutInflater
import android.view.View
import com.lordalin.mistica.feedback.screen.view.FeedbackScreenView
import telefonica.de.blau.R

/** The views of activity_kindred_finish that the screen uses. */
class ActivityKindredFinishBinding private constructor(val root: View) {
    /**
     * The !! throws if the layout lacks feedback_screen, so the failure shows at inflation.
     */
    val feedbackScreen: FeedbackScreenView = root.findViewById(R.id.feedback_screen)!!

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityKindredFinishBinding(inflater.inflate(R.layout.activity_kindred_finish, null, false))
    }
}
