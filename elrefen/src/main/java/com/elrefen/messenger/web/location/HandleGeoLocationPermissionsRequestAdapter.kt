/*
 * Answers a web page's geolocation request. When device location is off, the origin is denied at
 * once. Otherwise the system location permission is requested, and the result goes back to the
 * WebView callback, with a feedback dialog shown after a refusal.
 */
package com.elrefen.messenger.web.location

import android.webkit.GeolocationPermissions
import com.elrefen.common.location.LocationManagerWrapper
import com.elrefen.messenger.permissions.SystemPermissionRequestCode
import com.elrefen.messenger.permissions.action.ShowPermissionsFeedbackDialogActionProvider
import com.elrefen.web.WebNavigationPermissionHandler
import com.elrefen.web.adapter.HandleGeoLocationPermissionsRequest
import telefonica.de.blau.R

class HandleGeoLocationPermissionsRequestAdapter(
    private val webNavigationPermissionHandler: WebNavigationPermissionHandler,
    private val showPermissionsFeedbackDialogActionProvider: ShowPermissionsFeedbackDialogActionProvider,
    private val locationManagerWrapper: LocationManagerWrapper
) : HandleGeoLocationPermissionsRequest {

    override fun handle(origin: String, callback: GeolocationPermissions.Callback) {
        // With location services off, the origin is denied without asking, and the third argument
        // does not retain that denial.
        if (!locationManagerWrapper.isLocationEnabled()) {
            callback(origin, false, false)
            return
        }

        webNavigationPermissionHandler.askForPermissions(SystemPermissionRequestCode.LOCATION) { granted ->
            if (granted) {
                // The third argument, true, makes the WebView remember the grant for this origin.
                callback(origin, true, true)
            } else {
                // The feedback dialog is shown first, and only then is the denial, which is not
                // retained, reported to the page.
                showLocationPermissionFeedbackInView()
                callback(origin, false, false)
            }
        }
    }

    /**
     * Builds the dialog action with the location-permission message and runs it immediately.
     */
    private fun showLocationPermissionFeedbackInView() {
        showPermissionsFeedbackDialogActionProvider
            .provideAction(R.string.feedback_location_permission_needed_to_continue)
            .execute()
    }
}
