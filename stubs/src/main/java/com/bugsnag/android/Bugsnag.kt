// Stand-in for the Bugsnag crash reporter (not served by the registry): the members the elrefen
// app calls. It keeps the configuration, breadcrumbs and reported errors in memory, runs the
// configured error callbacks on each report, and sends nothing out of the process.
package com.bugsnag.android

import android.content.Context

/** Which kinds of errors are reported. */
class ErrorTypes(var anrs: Boolean = true, var ndkCrashes: Boolean = true)

/** One error report; callbacks add metadata to it. */
class Event(val throwable: Throwable) {
    val metadata: MutableMap<String, MutableMap<String, Any?>> = mutableMapOf()

    fun addMetadata(section: String, key: String, value: Any?) {
        metadata.getOrPut(section) { mutableMapOf() }[key] = value
    }
}

/** Runs before an error is reported; false drops the report. */
fun interface OnErrorCallback {
    fun onError(event: Event): Boolean
}

class Configuration(val apiKey: String) {
    var autoTrackSessions: Boolean = true
    var releaseStage: String? = null
    var projectPackages: Set<String> = emptySet()
    var enabledErrorTypes: ErrorTypes = ErrorTypes()
    val onErrorCallbacks: MutableList<OnErrorCallback> = mutableListOf()

    fun addOnError(callback: OnErrorCallback) {
        onErrorCallbacks.add(callback)
    }
}

object Bugsnag {
    @JvmStatic var configuration: Configuration? = null
        private set
    @JvmStatic val breadcrumbs: MutableList<String> = mutableListOf()
    @JvmStatic val reported: MutableList<Event> = mutableListOf()

    @JvmStatic
    fun start(context: Context, configuration: Configuration) {
        this.configuration = configuration
    }

    @JvmStatic
    fun leaveBreadcrumb(message: String) {
        breadcrumbs.add(message)
    }

    @JvmStatic
    fun notify(throwable: Throwable) {
        val config = configuration ?: return
        val event = Event(throwable)
        if (config.onErrorCallbacks.all { it.onError(event) }) reported.add(event)
    }
}
