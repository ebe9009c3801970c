/*
 * Rewrites a webapp URL to point at the host set in the account domain tweak, keeping its scheme,
 * path and query. When no tweak is set, the URL comes back unchanged.
 */
package com.elrefen.messenger.config.usecase

import android.net.Uri
import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.storage.tweaks.domain.TweakRepository

internal open class GetDeveloperOverriddenWebappUrl(
    private val tweakRepository: TweakRepository,
) {
    /**
     * Replaces the authority of the given URL with the account domain tweak, when one is set.
     */
    open operator fun invoke(url: String): String {
        val newAuthority = tweakRepository.getString(TweakId.ACCOUNT_DOMAIN).orElse(null)
        return if (newAuthority != null) {
            val originalUri = Uri.parse(url)
            // Only scheme, authority, path and query are copied, so a fragment in the original URL
            // is not carried over.
            Uri.Builder()
                .scheme(originalUri.scheme)
                .authority(newAuthority)
                .encodedPath(originalUri.encodedPath)
                .encodedQuery(originalUri.encodedQuery)
                .build()
                .toString()
        } else url
    }
}
