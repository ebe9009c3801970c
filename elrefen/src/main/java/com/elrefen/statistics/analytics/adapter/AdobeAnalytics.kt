/*
 * Declares a callback that is given each tracked screen's name.
 */
package com.elrefen.statistics.analytics.adapter

interface AdobeAnalytics {
    fun onScreenTracked(screenName: String)
}
