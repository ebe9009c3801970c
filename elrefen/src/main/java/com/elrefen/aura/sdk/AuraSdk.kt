package com.elrefen.aura.sdk

import android.app.Activity

/** The Aura assistant SDK as the app uses it: it opens a conversation over the given screen. */
interface AuraSdk {
    fun open(config: AuraSdkConfig, activity: Activity)

    /** Forgets the signed-out account's conversation. */
    fun clearSession()
}

data class AuraSdkConfig(
    val msisdn: String,
    val conversationToken: String,
    val deploymentEnvironment: String?,
    val channelId: String,
    val locale: String,
    val market: String,
    val auraCognitiveApisEndpoint: String,
    val directLineApisEndpoint: String,
    val toolbarTitle: String,
    val actionCardUrl: String?
)

/** This app ships without the Aura SDK: opening it does nothing. */
class DisabledAuraSdk : AuraSdk {
    override fun open(config: AuraSdkConfig, activity: Activity) = Unit

    override fun clearSession() = Unit
}
