/*
 * Accepts a URL only when its host exactly equals a deep-linking host or the account domain tweak.
 */
package com.elrefen.messenger.web.usecase

import android.net.Uri
import com.elrefen.messenger.deeplinking.DeepLinkingHostsProvider
import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.storage.tweaks.domain.TweakRepository

open class IsWebappUrl(
    private val tweakRepository: TweakRepository,
    private val deepLinkingHostsProvider: DeepLinkingHostsProvider
) {
    open fun invoke(url: String): Boolean {
        val uri = Uri.parse(url)
        // Opaque or host-less URIs, such as mailto:a@b, are rejected.
        if (!uri.isHierarchical || uri.host == null) {
            return false
        }

        // A missing tweak gives null, which never matches the non-null host.
        return deepLinkingHostsProvider.get().any { it == uri.host } ||
                tweakRepository.get<String>(TweakId.ACCOUNT_DOMAIN).orElse(null) == uri.host
    }
}
