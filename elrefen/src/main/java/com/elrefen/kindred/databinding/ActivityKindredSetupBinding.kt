/*
 * Inflates the setup screen's layout with no parent and looks up its start, more-information and
 * close buttons once.
 */
package com.elrefen.kindred.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import telefonica.de.blau.R

/** The views of activity_kindred_setup that the screen uses. */
class ActivityKindredSetupBinding private constructor(val root: View) {
    /**
     * Each lookup uses !!, so a missing id throws while the binding is built, not on first use.
     */
    val startButton: Button = root.findViewById(R.id.start_button)!!
    val moreInformationButton: Button = root.findViewById(R.id.more_information_button)!!
    val closeButton: Button = root.findViewById(R.id.close_button)!!

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityKindredSetupBinding(inflater.inflate(R.layout.activity_kindred_setup, null, false))
    }
}
