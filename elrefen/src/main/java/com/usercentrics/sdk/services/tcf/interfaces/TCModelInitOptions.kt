/*
 * Groups the cmpId, cmpVersion and optional tcString values.
 */
package com.usercentrics.sdk.services.tcf.interfaces

internal data class TCModelInitOptions(
    val cmpId: Int,
    val cmpVersion: Int,
    val tcString: String?
)
