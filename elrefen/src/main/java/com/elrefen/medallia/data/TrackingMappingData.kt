/*
 * Pairs a screen and event description with the custom parameters it selects.
 */
package com.elrefen.medallia.data

data class TrackingMappingData(
    val trackingInfo: TrackingInfoData,
    val customParameters: List<CustomParameterData>
)
