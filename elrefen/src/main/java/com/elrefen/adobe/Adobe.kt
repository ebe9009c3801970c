package com.elrefen.adobe

import OKL.AdobeSdkError
import android.app.Application
import com.elrefen.adobe.data.AdobeTrackingRepository
import com.elrefen.adobe.domain.GetScreenNamesToTrack
import com.elrefen.adobe.sdk.AdobeSdk
import com.elrefen.deferred.Promise

/**
 * Hands the app's screens, product selections and user identifiers to the analytics SDK. Nothing
 * is tracked before the session has given its tracking data, and only the screens that the
 * statistics config names are tracked.
 */
class Adobe(
    private val sdk: AdobeSdk,
    private val repository: AdobeTrackingRepository,
    private val getScreenNamesToTrack: GetScreenNamesToTrack,
) {

    fun init(application: Application): Promise<Unit, AdobeSdkError, Unit> = sdk.init(application)

    /** Stores the session's tracking data and syncs its identifiers with the SDK. */
    fun setTrackingData(trackingData: AdobeTrackingData?) {
        if (trackingData == null) {
            clear()
            return
        }
        repository.setTrackingData(trackingData)
        sdk.syncIdentifiers(trackingData.identifiers)
    }

    fun trackScreenName(screenName: String) {
        val eventKey = repository.getTrackingData()?.eventKey ?: return
        if (screenName in getScreenNamesToTrack()) {
            sdk.trackScreenName(eventKey, screenName)
        }
    }

    fun trackProductSelection(productName: String) {
        val eventKey = repository.getTrackingData()?.eventKey ?: return
        sdk.trackProductSelection(eventKey, productName)
    }

    /** On logout: the SDK forgets the user's identifiers and the tracking data is dropped. */
    fun clear() {
        repository.getTrackingData()?.identifiers?.keys?.forEach { sdk.resetSdkIdentifier(it) }
        repository.clear()
    }
}
