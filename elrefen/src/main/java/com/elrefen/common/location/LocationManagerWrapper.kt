/*
 * Reports whether location services are on, using LocationManagerCompat, which covers both older
 * and newer platform APIs.
 */
package com.elrefen.common.location

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

/** Whether the device's location services are on. */
open class LocationManagerWrapper(private val context: Context) {
    open fun isLocationEnabled(): Boolean =
        LocationManagerCompat.isLocationEnabled(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
}
