package com.elrefen.messenger.deeplinking.domain

import android.net.Uri
import com.elrefen.messenger.deeplinking.ui.action.OpenAsWebViewActionCommand
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount
import com.elrefen.messenger.mvno.domain.model.MvnoCommTrackingData
import com.elrefen.messenger.mvno.usecase.TrackMvnoCommDeferredOpened
import com.elrefen.messenger.mvno.usecase.TrackMvnoCommOpened

/**
 * Tries to process a deep link using the [DeepLinkBusinessLogic.processDeepLinkWithCallbacks].
 *
 * Will fallback to treat the deep link as a web url if needed opening it in the in app webview.
 */
open class ProcessDeepLinkWithWebViewFallback(
    private val deepLinkBusinessLogic: DeepLinkBusinessLogic,
    private val hasLoggedAccount: HasLoggedAccount,
    private val deferDeepLink: DeferDeepLink,
    private val openAsWebViewActionCommand: OpenAsWebViewActionCommand,
    private val trackMvnoCommOpened: TrackMvnoCommOpened,
    private val trackMvnoCommDeferredOpened: TrackMvnoCommDeferredOpened
) {

    /**
     * Tracks @param [mvnoCommTrackingData] if not null.
     * Returns the result of [DeepLinkBusinessLogic.processDeepLinkWithCallbacks].
     */
    @JvmOverloads
    open operator fun invoke(
        uri: Uri,
        needsAuthentication: Boolean = true,
        mvnoCommTrackingData: MvnoCommTrackingData? = null,
        requestCode: Int? = null,
        disableEntryAnimation: Boolean = false,
        isAlternativeNavigation: Boolean = false
    ): Boolean {
        // A hierarchical uri may opt out of authentication with authReq=false.
        // Otherwise the caller's authentication requirement applies.
        val authenticationNeeded =
            if (uri.isHierarchical && !uri.getBooleanQueryParameter("authReq", true)) false else needsAuthentication
        val fallback: (Uri) -> Boolean = {
            if (authenticationNeeded && !hasLoggedAccount.get()) {
                deferDeepLink(it, mvnoCommTrackingData)
            }
            openAsWebViewActionCommand(
                it.toString(),
                authenticationNeeded,
                requestCode,
                disableEntryAnimation,
                isAlternativeNavigation
            )
            true
        }
        if (hasLoggedAccount.get()) {
            mvnoCommTrackingData?.let { trackMvnoCommOpened(it) }
        } else {
            mvnoCommTrackingData?.let { trackMvnoCommDeferredOpened(it) }
        }
        return deepLinkBusinessLogic.processDeepLinkWithCallbacks(
            uri,
            mvnoCommTrackingData,
            fallback,
            fallback
        )
    }
}
