/*
 * Lists the login stages as constants, each carrying a fixed human-readable description string.
 */
package com.elrefen.messenger.global.novum.domain.model

enum class LoginProgress(
    val description: String,
) {
    REQUEST_LOGIN("Request login"),
    POLLING_JOB_STATUS("Polling job status"),
    FEEDBACK("Job finish with feedback"),
    GETTING_SESSION("Getting session"),
    APP_IS_STARTING_UP("App is starting up"),
}
