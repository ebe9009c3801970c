// Stand-in for the Lingver locale library (served only outside Maven Central): the members the
// elrefen app calls, doing the same work: the chosen locale is kept in preferences and applied
// to the default locale and to the resources of each context it is set on.
package com.yariksoffice.lingver

import android.app.Application
import android.content.Context
import java.util.Locale

class Lingver private constructor(private val application: Application) {

    private val preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun getLocale(): Locale {
        val tag = preferences.getString(KEY_LOCALE, null)
        return if (tag == null) Locale.getDefault() else Locale.forLanguageTag(tag)
    }

    fun setLocale(context: Context, locale: Locale) {
        preferences.edit().putString(KEY_LOCALE, locale.toLanguageTag()).apply()
        Locale.setDefault(locale)
        apply(context, locale)
        if (context.applicationContext !== context) {
            apply(context.applicationContext, locale)
        }
    }

    @Suppress("DEPRECATION")
    private fun apply(context: Context, locale: Locale) {
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    companion object {
        private const val PREFERENCES = "lingver_preference"
        private const val KEY_LOCALE = "language_key"
        private var instance: Lingver? = null

        /** Throws IllegalStateException until init has run. */
        @JvmStatic
        fun getInstance(): Lingver = instance ?: throw IllegalStateException("Lingver should be initialized first")

        /** Starts with the saved locale, or with defaultLocale the first time. */
        @JvmStatic
        fun init(application: Application, defaultLocale: Locale): Lingver {
            val lingver = Lingver(application)
            instance = lingver
            lingver.setLocale(application, lingver.preferences.getString(KEY_LOCALE, null)?.let { Locale.forLanguageTag(it) } ?: defaultLocale)
            return lingver
        }
    }
}
