@file:JvmName("FirebaseAnalyticsTrackerKt")

package com.elrefen.statistics.analytics

import android.os.Bundle
import android.os.Parcelable
import com.elrefen.commons.log.Logger

/**
 * Only String, Boolean, Int, Double, Bundle and ArrayList values are copied. Any other type, e.g.
 * Long or Float, is logged and left out of the bundle.
 */
internal fun Map<String, Any?>.toBundle(): Bundle =
    Bundle().apply {
        this@toBundle.forEach {
            when (val value = it.value) {
                is String -> putString(it.key, value)
                is Boolean -> putBoolean(it.key, value)
                is Int -> putInt(it.key, value)
                is Double -> putDouble(it.key, value)
                is Bundle -> putBundle(it.key, value)
                is ArrayList<*> -> {
                    putParcelableArrayList(it.key, value as ArrayList<Parcelable>)
                }
                else -> {
                    Logger.e(
                        "EnabledAnalyticsTracker",
                        "Unknown property type: ${it.key} (${value?.javaClass}) with value: $value"
                    )
                }
            }
        }
    }
