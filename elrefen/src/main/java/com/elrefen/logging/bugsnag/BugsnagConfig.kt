/*
 * Settings that BugSnagWrapper reads to decide whether Bugsnag starts and how it reports.
 */
package com.elrefen.logging.bugsnag

data class BugsnagConfig(
    val enabled: Boolean,
    val anrEnabled: Boolean,
    val apiKey: String,
    val buildType: String,
    val projectSuffix: String,
    val brandName: String,
    val originalWebViewUserAgent: String
)
