/*
 * Builds the opt-in/out list from string resources and the stored acceptance. Each entry is handed
 * the accept and reject use cases, so the screen can change an answer through the entry itself.
 */
package com.elrefen.core.adapter.optinout

import com.elrefen.core.util.ResourceProvider
import com.elrefen.optinout.AcceptManagedSdk
import com.elrefen.optinout.GetManagedSdks
import com.elrefen.optinout.IsManagedSdkAccepted
import com.elrefen.optinout.ManagedSdk
import com.elrefen.optinout.ManagedSdkId
import com.elrefen.optinout.RejectManagedSdk
import telefonica.de.blau.R

/** The SDKs the user may switch on and off, each with its stored answer. */
class GetManagedSdksAdapter(
    private val resourceProvider: ResourceProvider,
    private val isManagedSdkAccepted: IsManagedSdkAccepted,
    private val acceptManagedSdk: AcceptManagedSdk,
    private val rejectManagedSdk: RejectManagedSdk
) : GetManagedSdks {
    /**
     * The list is rebuilt on each call, so isAccepted reflects the stored answer at that moment.
     * Spatial Buzz is the only entry, and its trackingId is a fixed string, not a resource.
     */
    override fun invoke(): List<ManagedSdk> = listOf(
        ManagedSdk(
            id = ManagedSdkId.SPATIAL_BUZZ,
            name = resourceProvider.getString(R.string.optinout_spatial_buzz_name),
            description = resourceProvider.getString(R.string.optinout_spatial_buzz_description),
            isAccepted = isManagedSdkAccepted(ManagedSdkId.SPATIAL_BUZZ),
            trackingId = "spatial_buzz",
            acceptManagedSdk = acceptManagedSdk,
            rejectManagedSdk = rejectManagedSdk
        )
    )
}
