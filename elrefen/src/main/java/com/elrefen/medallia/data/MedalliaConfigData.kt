/*
 * Pairs a non-null userId with a non-null list of TrackingMappingData entries.
 */
package com.elrefen.medallia.data

data class MedalliaConfigData(
    val userId: String,
    val trackingMapping: List<TrackingMappingData>
)
