/*
 * Supplies the installation id that GetInstallationId needs by returning the device's unique id
 * from SystemInformationProvider.
 */
package com.elrefen.messenger.marketingcloud

import com.elrefen.android.SystemInformationProvider
import com.elrefen.marketingcloud.GetInstallationId

class GetInstallationIdAdapter(
    private val systemInformationProvider: SystemInformationProvider
) : GetInstallationId {

    override fun invoke(): String {
        return systemInformationProvider.uniqueDeviceId
    }

}
