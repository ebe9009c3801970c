package com.elrefen.web.adapter

import android.webkit.GeolocationPermissions

/** A page's geo-location request: the app asks the user and answers the page's [callback]. */
interface HandleGeoLocationPermissionsRequest {
    fun handle(origin: String, callback: GeolocationPermissions.Callback)
}

/** A page's camera capture request: the app asks the user, then runs one of the two callbacks. */
interface HandleVideoCapturePermissionsRequest {
    operator fun invoke(grantCallback: () -> Unit, denyCallback: () -> Unit)
}
