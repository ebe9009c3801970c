package com.elrefen.marketingcloud

/** The push token, or null when there is none. */
interface GetPushToken {
    suspend operator fun invoke(): String?
}
