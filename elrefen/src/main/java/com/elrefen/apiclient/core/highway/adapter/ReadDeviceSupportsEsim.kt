package com.elrefen.apiclient.core.highway.adapter

/** Whether this device was found to support eSIMs. */
fun interface ReadDeviceSupportsEsim {
    operator fun invoke(): Boolean
}
