package com.elrefen.messenger.deeplinking.ui

import android.net.Uri

/**
 * One kind of app link: it says which paths it takes, whether the user must be signed in for
 * them, and opens what the link points at.
 */
interface DeepLinkHandler {
    fun interceptsPath(path: String): Boolean

    fun execute(uri: Uri)

    /** The link as the app maps it, and as it came in; most handlers need only the first. */
    fun execute(uri: Uri, originalUri: Uri) = execute(uri)

    fun authenticationRequirement(): DeepLinkAuthenticationRequirement
}
