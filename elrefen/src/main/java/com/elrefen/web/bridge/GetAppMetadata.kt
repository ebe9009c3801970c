/*
 * Answers synchronously whether an app known by its token is installed, with links to open it and
 * to its Play Store page. The token-to-package map is loaded on first use and kept for the
 * handler's life.
 */
package com.elrefen.web.bridge

import android.content.Context
import com.elrefen.system.isAppInstalled
import com.elrefen.web.adapter.GetWhitelistedPackagesByAppToken

class GetAppMetadata(
    webMessageSender: WebMessageSender,
    private val context: Context,
    private val getWhitelistedPackagesByAppToken: GetWhitelistedPackagesByAppToken
): SyncMessageHandler<GetAppMetadataDTO>(webMessageSender) {

    /**
     * Kotlin's default lazy is synchronized, so the use case runs at most once even if handleSync
     * is called from several threads.
     */
    private val whitelistedApps: Map<String, String> by lazy {
        getWhitelistedPackagesByAppToken.invoke()
    }

    override fun handleSync(message: Message<GetAppMetadataDTO>): Message<*> {
        // A null payload or token looks up a null key, which a Map<String, String> never holds, so
        // it ends in NOT_FOUND.
        val appPackageName = whitelistedApps[message.payload?.appToken]
        if (appPackageName != null) {
            return message.response(GetAppMetadataResponseDTO(
                isAppInstalled = context.isAppInstalled(appPackageName),
                appUri = "open-app://$appPackageName",
                appStoreUri = "https://play.google.com/store/apps/details?id=$appPackageName"
            ))
        } else {
            return message.errorResponse(ErrorType.NOT_FOUND, "Unknown app token")
        }
    }
}
