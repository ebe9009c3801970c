/*
 * Reports the outcome of a runtime permission request. Each requested permission is mapped to a
 * content name and paired with whether it was granted. Unknown names are dropped and duplicates
 * are merged. Each remaining pair becomes one popUpInteraction event sent through the
 * AnalyticsTracker.
 */
package com.elrefen.statistics.analytics

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CALL_PHONE
import android.Manifest.permission.CAMERA
import android.Manifest.permission.PROCESS_OUTGOING_CALLS
import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.pm.PackageManager
import android.os.Build
import com.elrefen.statistics.analytics.domain.dsl.popUpInteraction

open class PermissionsAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) {

    open fun trackPermissionsRequestResults(
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // Permissions and results are matched by index, so grantResults must be at least as long
        // as permissions; a shorter array throws ArrayIndexOutOfBoundsException.
        permissions
            .mapIndexed { index, permission ->
                val contentName = when (permission) {
                    WRITE_EXTERNAL_STORAGE -> "gallery"
                    CAMERA -> "camera"
                    READ_CONTACTS -> "contacts"
                    // Both location permissions share one name. If both are granted, the two
                    // identical pairs collapse to one event; if one is granted and one denied, two
                    // events are sent.
                    ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION -> "location"
                    // Below API 29 this permission maps to null and is dropped by the filter, just
                    // like unlisted or null permissions.
                    ACCESS_BACKGROUND_LOCATION -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) "background_location" else null
                    RECORD_AUDIO -> "microphone"
                    READ_PHONE_STATE -> "telephone"
                    CALL_PHONE -> "call_phone"
                    PROCESS_OUTGOING_CALLS -> "outgoing_calls"
                    else -> null
                }
                // Any result other than PERMISSION_DENIED counts as granted. For example, [CAMERA,
                // FINE, COARSE] with [0, 0, -1] gives ("camera", true), ("location", true) and
                // ("location", false).
                Pair(contentName, grantResults[index] != PackageManager.PERMISSION_DENIED)
            }
            .filter { it.first != null }
            .distinct()
            .forEach {
                // The !! cannot fail because pairs with a null name were filtered out above.
                analyticsTracker.trackEvent(
                    popUpInteraction(
                        permissionResultBlock(it.first!!, it.second),
                    ),
                )
            }
    }
}
