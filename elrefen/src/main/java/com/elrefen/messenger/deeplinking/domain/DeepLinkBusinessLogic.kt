/*
 * Routes an incoming URI to a deep-link handler. It first normalises the scheme, then remaps URIs
 * from legacy hosts to the current host and path when a configured regex matches. For a valid
 * host, it records any campaign parameter and picks the first handler that claims the path. That
 * handler runs at once if the login state fits, or else the link is deferred and the main screen
 * is started. The caller's fallbacks decide URIs that no handler takes.
 */
package com.elrefen.messenger.deeplinking.domain

import android.content.res.Resources
import android.net.Uri

import com.elrefen.commons.log.Logger
import com.elrefen.messenger.deeplinking.DeepLinkHostValidator
import com.elrefen.messenger.deeplinking.DeepLinkSchemeValidator
import com.elrefen.messenger.deeplinking.ui.DeepLinkAuthenticationRequirement
import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler
import com.elrefen.messenger.deeplinking.ui.action.StartMainActivityActionCommand
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount
import com.elrefen.messenger.mvno.domain.model.MvnoCommTrackingData
import com.elrefen.statistics.analytics.DeepLinkingAnalyticsTracker

import kotlin.text.Regex

import telefonica.de.blau.R

open class DeepLinkBusinessLogic(
    private val deepLinkHandlers: @JvmSuppressWildcards List<DeepLinkHandler>,
    private val hasLoggedAccount: HasLoggedAccount,
    private val deepLinkingHostValidator: DeepLinkHostValidator,
    private val deepLinkSchemeValidator: DeepLinkSchemeValidator,
    private val deferDeepLink: DeferDeepLink,
    private val startMainActivityActionCommand: StartMainActivityActionCommand,
    private val deepLinkingAnalyticsTracker: DeepLinkingAnalyticsTracker,
    private val resources: Resources
) {

    /**
     * Returns true if the URI was processed as an application deep link
     */
    fun processDeepLinkWithCallbacks(
        uri: Uri,
        mvnoCommTrackingData: MvnoCommTrackingData? = null,
        unknownDeepLinkFallback: (Uri) -> Boolean = { false },
        knownDeepLinkButWithoutHandlerFallback: (Uri) -> Boolean = { false },
    ): Boolean {
        var processed = false
        val uriWithCustomSchemeReplaced = deepLinkSchemeValidator.replaceCustomSchemeIfNeeded(uri)

        // The raw authority, such as "host:port", is matched against the legacy list, not just the
        // host.
        val mappedUri = resources.getStringArray(R.array.deep_linking_legacy_hostnames)
            .toList()
            .contains(uriWithCustomSchemeReplaced.authority).let { uriMustBeMapped ->
                if (uriMustBeMapped) {
                    // The legacy path array and the corresponding app path array are parallel:
                    // index i of one maps to index i of the other. Both arrays must keep the same
                    // order and length.
                    val legacyDeepLinkPaths = resources.getStringArray(R.array.deep_linking_legacy_paths)
                        .toList()
                        .withIndex()

                    val appCorrespondingPaths =
                        resources.getStringArray(R.array.deep_linking_app_corresponding_paths).toList()

                    val hostForLegacyDeepLink = resources.getString(R.string.deep_linking_hostname)

                    // The first regex that matches the whole path wins. Its replacement may use
                    // group references. For example, "/old/(\\d+)" with "/new/$1" turns "/old/42"
                    // into "/new/42".
                    val newPath = legacyDeepLinkPaths.firstNotNullOfOrNull { (legacyRegexInFileIdx, legacyRegexInFileValue) ->
                        val legacyPathRegex = Regex(legacyRegexInFileValue)
                        uriWithCustomSchemeReplaced.path?.takeIf {
                            legacyPathRegex.matches(it)
                        }?.let { path ->
                            legacyPathRegex.replace(
                                path,
                                appCorrespondingPaths[legacyRegexInFileIdx]
                            )
                        }
                    }

                    // The current deep-link host is used only when a path was remapped. The scheme
                    // and query are kept, and no fragment is copied into the rebuilt URI.
                    val result = Uri.Builder()
                        .scheme(uriWithCustomSchemeReplaced.scheme)
                        .authority(newPath?.let { hostForLegacyDeepLink } ?: uriWithCustomSchemeReplaced.authority)
                        .encodedPath(newPath ?: uriWithCustomSchemeReplaced.encodedPath)
                        .encodedQuery(uriWithCustomSchemeReplaced.encodedQuery)
                        .build()

                    if (newPath != null) {
                        Logger.i(TAG, "Mapping legacy link \"$uriWithCustomSchemeReplaced\" to : \"$result\"")
                    } else {
                        Logger.i(
                            TAG, "Keeping legacy link \"$uriWithCustomSchemeReplaced\" as does " +
                                    "not matched with any defined path"
                        )
                    }
                    result
                } else {
                    uriWithCustomSchemeReplaced
                }
            }

        // A missing or rejected host skips every handler and the known-link fallback, so only the
        // unknown-link fallback can still claim the URI.
        if (mappedUri.host?.let { deepLinkingHostValidator.isValid(it) } == true) {
            // getQueryParameter throws on opaque URIs, so the campaign lookup runs only for
            // hierarchical ones.
            if (mappedUri.isHierarchical) {
                mappedUri.getQueryParameter("utm_internal")?.let {
                    deepLinkingAnalyticsTracker.trackCampaign(it)
                }
            }
            // The order of the handler list decides which handler wins when several claim the same
            // path.
            val interceptor = deepLinkHandlers.firstOrNull {
                it.interceptsPath(mappedUri.path.orEmpty())
            }

            if (interceptor != null) {
                Logger.i(TAG, "Url processed as NATIVE DEEPLINK: $mappedUri")
                // AUTHENTICATED needs a logged-in account, NON_AUTHENTICATED needs none, and NONE
                // always passes.
                val authenticationFulfilled = when (interceptor.authenticationRequirement()) {
                    DeepLinkAuthenticationRequirement.AUTHENTICATED -> hasLoggedAccount.get()
                    DeepLinkAuthenticationRequirement.NON_AUTHENTICATED -> !hasLoggedAccount.get()
                    DeepLinkAuthenticationRequirement.NONE -> true
                }
                if (authenticationFulfilled) {
                    // The handler gets both the mapped URI and the URI as it first arrived.
                    interceptor.execute(mappedUri, uri)
                } else {
                    // The mapped URI is stored for later together with the tracking data, and the
                    // main activity is started in place of the handler.
                    deferDeepLink(mappedUri, mvnoCommTrackingData)
                    startMainActivityActionCommand()
                }
                // A deep link with a native handler counts as processed even when it was deferred
                processed = true
            } else {
                processed = knownDeepLinkButWithoutHandlerFallback(mappedUri)
                if (processed) {
                    Logger.i(
                        TAG,
                        "Url processed as KNOWN DEEPLINK WITHOUT NATIVE ACTION: $mappedUri"
                    )
                }
            }
        }
        // This runs for invalid hosts and for known links that the known-link fallback declined. A
        // URI that a handler took, even if it was deferred, never reaches here.
        if (!processed) {
            processed = unknownDeepLinkFallback(mappedUri)
            if (processed) {
                Logger.i(TAG, "Url processed as UNKNOWN DEEPLINK: $mappedUri")
            }
        }
        return processed
    }

    companion object {

        private const val TAG = "DeeplinkBussinessLogic"
    }
}
