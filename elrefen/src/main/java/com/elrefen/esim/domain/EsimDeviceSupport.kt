package com.elrefen.esim.domain

import com.elrefen.apiclient.core.highway.adapter.ReadDeviceSupportsEsim
import com.elrefen.esim.data.EsimRepository

/** Whether the server allows eSIMs on this device. */
fun interface IsDeviceAllowedByServerForEsim {
    suspend operator fun invoke(): Boolean
}

/** The stored eSIM support, as the API client's requests report it. */
class ReadDeviceSupportsEsimAdapter(private val esimRepository: EsimRepository) : ReadDeviceSupportsEsim {
    override fun invoke(): Boolean = esimRepository.readDeviceSupportsEsim()
}
