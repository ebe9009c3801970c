/*
 * Wraps an app-private SharedPreferences file with a fixed name. On first access it moves two
 * boolean flags out of the default shared preferences. Every accessor goes through
 * getUpgradedPreferences, which copies each present key, deletes it from the old store and sets
 * prefsUpgraded so later calls skip migration. Instance methods turn string resource ids into
 * keys.
 */
package com.evtavo.hdmeasure.helpers

import com.evtavo.hdmeasure.R

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class PreferenceHelper(private val mContext: Context) {
    /**
     * Resolved at construction, so any pending migration runs here.
     */
    private val preferences: SharedPreferences = getPreferences(mContext)

    /**
     * Accepts Int, Long (narrowed with toInt) or a numeric String. Example: "42" gives 42, while
     * "abc" or any other type returns defaultValue.
     */
    fun getInt(id: Int, defaultValue: Int): Int {
        var value = defaultValue
        val all = preferences.all
        val key = mContext.getString(id)
        if (all.containsKey(key)) {
            val objValue = all[key]
            if (objValue is Int) {
                value = objValue
            } else if (objValue is Long) {
                value = objValue.toInt()
            } else if (objValue is String) {
                try {
                    value = objValue.toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        }
        return value
    }

    /**
     * SharedPreferences.getBoolean throws ClassCastException if the stored value is not a boolean,
     * unlike getInt's type handling.
     */
    fun getBoolean(id: Int, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(mContext.getString(id), defaultValue)
    }

    companion object {
        private const val TAG = "PreferenceHelper"
        @JvmStatic
        fun getPreferenceEditor(context: Context): SharedPreferences.Editor {
            return getUpgradedPreferences(context).edit()
        }

        @JvmStatic
        fun getPreferences(context: Context): SharedPreferences {
            return getUpgradedPreferences(context)
        }

        @JvmStatic
        fun setPref(context: Context, key: String, value: Boolean) {
            val preferenceEditor = getPreferenceEditor(context)
            preferenceEditor.putBoolean(key, value)
            // apply writes to disk asynchronously and does not report failure.
            preferenceEditor.apply()
        }

        fun _getPreferences(context: Context): SharedPreferences {
            return context.applicationContext.getSharedPreferences(
                    "com.evtavo.hdmeasure.DEFAULT",
                    Context.MODE_PRIVATE)
        }

        private fun getUpgradedPreferences(context: Context): SharedPreferences {
            var oldPreferences: SharedPreferences? = null
            try {
                // If this throws, oldPreferences stays null, so migration is skipped and the flag
                // stays unset.
                oldPreferences = context.applicationContext.let {
                    PreferenceManager.getDefaultSharedPreferences(
                        it
                    )
                }
            } catch (ignored: Exception) {
            }
            val resultingPreferences = _getPreferences(context)
            if (resultingPreferences.getBoolean("prefsUpgraded", false)) {
                return resultingPreferences
            }
            // Migrate from the default phone preference to our own prefs namespace
            if (oldPreferences != null) {
                for (key in listOf(
                        context.getString(R.string.sb_userAllowMeasurements),
                        context.getString(R.string.sb_firstInit))
                ) {
                    // Only keys present in the old store are copied, each written to the new store
                    // before being removed from the old one.
                    if (oldPreferences.contains(key)) {
                        resultingPreferences.edit().putBoolean(
                                key, oldPreferences.getBoolean(key, false)
                        ).apply()
                        oldPreferences.edit().remove(key).apply()
                    }
                }
                // Set only when the old store was readable, so a failed lookup retries migration
                // on the next call.
                resultingPreferences.edit().putBoolean("prefsUpgraded", true).apply()
            }
            return resultingPreferences
        }
    }
}
