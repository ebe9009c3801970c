/*
 * A callable that takes no arguments and gives back a list of strings.
 */
package com.elrefen.statistics.analytics.adapter

interface GetWhitelistedInstalledAppsTokens {
    operator fun invoke(): List<String>
}
