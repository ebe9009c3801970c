/*
 * Immutable value holding the tracking fields of one item; the expiry and the audiences may be
 * absent.
 */
package com.elrefen.explore.content.usecase

data class TrackingInfo(
    val id: String,
    val name: String,
    val list: String,
    val position: Int,
    val variant: String,
    val categoryId: String,
    val categoryName: String,
    val validUntilSeconds: Long?,
    val audiences: String?,
    val isLimitedOffer: Boolean
)
