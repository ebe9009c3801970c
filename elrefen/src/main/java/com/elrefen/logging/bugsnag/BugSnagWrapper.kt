package com.elrefen.logging.bugsnag

import OKL.BugsnagErrorCallback

import android.content.Context

import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import com.bugsnag.android.ErrorTypes

open class BugSnagWrapper(
    val context: Context,
    private val getBugsnagConfig: GetBugsnagConfig
) {
    fun init() {
        with(getBugsnagConfig()) {
            if (enabled) {
                val configuration = Configuration(apiKey).apply {
                    autoTrackSessions = true
                    // Only a build type of exactly "release" reports as "production"; every other
                    // value reports as "enterprise".
                    releaseStage = if (getBugsnagConfig().buildType == "release") {
                        "production"
                    } else {
                        "enterprise"
                    }
                    // Marks frames under com.elrefen as in-project in reported stack traces.
                    projectPackages = setOf("com.elrefen")
                    // Build type reported with errors, suffixed with the project suffix when one is set
                    val finalBuildType =
                        if (projectSuffix != "") "$buildType-$projectSuffix" else buildType

                    addOnError(BugsnagErrorCallback(this@with, finalBuildType, this@BugSnagWrapper))
                    enabledErrorTypes = ErrorTypes(
                        anrs = anrEnabled,
                        ndkCrashes = false
                    )
                }
                Bugsnag.start(context, configuration)
            }
        }
    }

    /**
     * Checked on each call because Bugsnag is never started when disabled.
     */
    /** Reports an error that the app handled but should not have happened. */
    open fun notify(throwable: Throwable) {
        if (getBugsnagConfig().enabled) {
            Bugsnag.notify(throwable)
        }
    }

    open fun leaveBreadcrumb(breadcrumb: String) {
        if (getBugsnagConfig().enabled) {
            Bugsnag.leaveBreadcrumb(breadcrumb)
        }
    }
}
