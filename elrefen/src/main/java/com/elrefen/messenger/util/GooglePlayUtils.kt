/*
 * Treats only a SUCCESS result from the lightweight Play services check as available; any other
 * status, such as missing or outdated services, counts as not available.
 */
package com.elrefen.messenger.util

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight

/** Whether the device has usable Google Play services. */
open class GooglePlayUtils(private val context: Context) {
    open fun isGooglePlayServicesAvailable(): Boolean =
        GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
