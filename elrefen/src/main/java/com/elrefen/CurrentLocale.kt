/*
 * Holds the app's Lingver instance: init must run before set or get, reusing an existing instance
 * or creating one from the given tag, and set then reapplies the stored locale to a context.
 */
package com.elrefen

import android.app.Application
import android.content.Context
import android.webkit.WebView
import com.yariksoffice.lingver.Lingver
import java.util.Locale

open class CurrentLocale {
    private lateinit var lingver: Lingver

    open fun init(app: Application, locale: String) {
        // Creates and immediately destroys a WebView before the locale is initialised
        WebView(app).destroy()
        lingver = try {
            Lingver.getInstance()
        } catch (e: IllegalStateException) {
            // Expects a hyphenated tag, so "en-GB" gives language "en" and region "GB".
            val splitList = locale.split("-")
            Lingver.init(app, Locale(splitList[0], splitList[1]))
        }
    }

    fun set(context: Context) {
        lingver.setLocale(context, lingver.getLocale())
    }

    open fun get(): Locale {
        return lingver.getLocale()
    }
}
