/*
 * Builds the intent that opens the main activity as the landing screen for in-app messages.
 */
package com.elrefen.messenger.inappmessages.push

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP

import com.elrefen.inappmessages.BuildLandingScreenIntent
import com.elrefen.messenger.ui.activity.MainActivity

class BuildLandingScreenIntentAdapter : BuildLandingScreenIntent {

    /**
     * With CLEAR_TOP plus SINGLE_TOP, an existing main activity in the task has the activities
     * above it closed and receives this intent instead of being recreated.
     */
    override fun invoke(context: Context): Intent = Intent(
        context,
        MainActivity::class.java
    ).setFlags(FLAG_ACTIVITY_SINGLE_TOP or FLAG_ACTIVITY_CLEAR_TOP)
}
