/*
 * A WebChromeClient that passes geolocation prompts and camera permission requests to injected
 * handlers. Requests without video capture keep WebChromeClient's default handling.
 */
package com.elrefen.web.client

import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import com.elrefen.web.adapter.HandleGeoLocationPermissionsRequest
import com.elrefen.web.adapter.HandleVideoCapturePermissionsRequest

/** Hands a page's geo-location and camera capture requests to the app, which asks the user and answers the page. */
class ElrefenWebChromeClient(
    private val handleGeoLocationPermissionsRequest: HandleGeoLocationPermissionsRequest,
    private val handleVideoCapturePermissionsRequest: HandleVideoCapturePermissionsRequest
) : WebChromeClient() {

    /**
     * The handler receives the origin and the callback, and it owns answering the page through
     * that callback.
     */
    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) =
        handleGeoLocationPermissionsRequest.handle(origin, callback)

    override fun onPermissionRequest(request: PermissionRequest) {
        // For a request that does not include video capture, the default WebChromeClient behaviour
        // applies, which denies it.
        if (PermissionRequest.RESOURCE_VIDEO_CAPTURE !in request.resources) return super.onPermissionRequest(request)
        // On approval only RESOURCE_VIDEO_CAPTURE is granted, even if the request listed other
        // resources. The deny path rejects the whole request.
        handleVideoCapturePermissionsRequest(
            { request.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) },
            { request.deny() }
        )
    }
}
