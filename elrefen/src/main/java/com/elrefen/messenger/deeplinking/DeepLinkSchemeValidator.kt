/*
 * Rewrites URIs that use the app's custom deep-link scheme into the standard deep-link scheme, so
 * later host and path checks see one scheme.
 */
package com.elrefen.messenger.deeplinking

import android.net.Uri

import com.elrefen.core.util.ResourceProvider

import telefonica.de.blau.R

open class DeepLinkSchemeValidator(
    private val resourceProvider: ResourceProvider
) {
    open fun replaceCustomSchemeIfNeeded(uri: Uri): Uri {
        // The text replace acts on every occurrence of "<custom>://" in the whole URI string. URIs
        // with any other scheme are returned as they are.
        return if (uri.scheme == resourceProvider.getString(R.string.deep_linking_custom_scheme)) {
            Uri.parse(
                uri.toString().replace(
                    "${resourceProvider.getString(R.string.deep_linking_custom_scheme)}://",
                    "${resourceProvider.getString(R.string.deep_linking_scheme)}://"
                )
            )
        } else uri
    }
}
