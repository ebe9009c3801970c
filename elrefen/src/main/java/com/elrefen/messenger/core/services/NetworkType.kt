package com.elrefen.messenger.core.services

/** The bearer the device is connected through, as the connection monitor tells it. */
enum class NetworkType {
    Mobile,
    Wifi,
    None,
    Unknown
}
