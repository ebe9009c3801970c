package com.elrefen.marketingcloud.data.storage

/** Until a session says otherwise, the SDK stays off. */
class IsSdkEnabledByDefault {
    operator fun invoke(): Boolean = false
}
