package com.elrefen.esim.data

import android.os.Build
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.esim.domain.IsDeviceAllowedByServerForEsim

/** Esim.1.isDeviceAllowed (a name the tree doesn't give): whether the server allows eSIMs on a device of this model. */
internal class IsDeviceAllowedForEsimRequest(val model: String) :
    ApiRequest<Boolean>("Esim", "1", "isDeviceAllowed", Boolean::class.javaObjectType, false)

/** The server's check, asked through the app's API client; an unanswered check allows no eSIM. */
class EsimApiClient(private val apiClient: ApiClient) : IsDeviceAllowedByServerForEsim {
    override suspend fun invoke(): Boolean =
        apiClient.sendRequest(IsDeviceAllowedForEsimRequest(Build.MODEL)).fold({ false }, { it })
}
