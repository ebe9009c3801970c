/*
 * Hands reads, writes and clearing of the tracking data straight to its storage, with no caching
 * or checks of its own.
 */
package com.elrefen.adobe.data

import com.elrefen.adobe.AdobeTrackingData
import com.elrefen.adobe.data.storage.AdobeTrackingDataStorage

class AdobeTrackingRepository(private val storage: AdobeTrackingDataStorage) {

    fun getTrackingData(): AdobeTrackingData? = storage.getTrackingData()

    fun setTrackingData(trackingData: AdobeTrackingData) = storage.setTrackingData(trackingData)

    fun clear() = storage.clear()
}
