/*
 * Kinds of device a session can run on.
 */
package com.elrefen.managesessions.domain

enum class DeviceType {
    COMPUTER,
    SMARTPHONE
}
