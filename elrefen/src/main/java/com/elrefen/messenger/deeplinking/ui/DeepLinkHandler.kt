package com.elrefen.messenger.deeplinking.ui

import android.net.Uri

/**
 * One kind of app link: it says which paths it takes, whether the user must be signed in for
 * them, and opens what the link points at.
 */
interface DeepLinkHandler {
    fun interceptsPath(path: String): Boolean

    fun execute(uri: Uri)

    fun authenticationRequirement(): DeepLinkAuthenticationRequirement
}
