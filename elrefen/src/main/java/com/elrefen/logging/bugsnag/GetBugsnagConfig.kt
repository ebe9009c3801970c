package com.elrefen.logging.bugsnag

/** The crash reporter's settings for this build. */
fun interface GetBugsnagConfig {
    operator fun invoke(): BugsnagConfig
}
