package com.evtavo.shared.entity

data class Point(val lon: Double, val lat: Double)

/** A place found by a search: its id, display name, position and the layer and text it came with. */
data class SearchResult(
    val id: Long,
    val location: String,
    val point: Point,
    val layer: String?,
    val description: String,
)

data class AddressSearchResult(val location: String, val point: Point)
