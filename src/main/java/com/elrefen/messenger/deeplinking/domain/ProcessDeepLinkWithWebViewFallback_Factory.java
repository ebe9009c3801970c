package com.elrefen.messenger.deeplinking.domain;

import dagger.internal.Factory;

import com.elrefen.messenger.deeplinking.ui.action.OpenAsWebViewActionCommand;
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount;
import com.elrefen.messenger.mvno.usecase.TrackMvnoCommDeferredOpened;
import com.elrefen.messenger.mvno.usecase.TrackMvnoCommOpened;

import javax.inject.Provider;

/**
 * Builds ProcessDeepLinkWithWebViewFallback from six providers. None is resolved or null-checked
 * until get(), so a missing binding or a null provider shows up only there.
 */
public final class ProcessDeepLinkWithWebViewFallback_Factory implements Factory<ProcessDeepLinkWithWebViewFallback> {
    public final Provider<DeepLinkBusinessLogic> deepLinkBusinessLogic;
    public final Provider<HasLoggedAccount> hasLoggedAccount;
    public final Provider<DeferDeepLink> deferDeepLink;
    public final Provider<OpenAsWebViewActionCommand> openAsWebViewActionCommand;
    public final Provider<TrackMvnoCommOpened> trackMvnoCommOpened;
    public final Provider<TrackMvnoCommDeferredOpened> trackMvnoCommDeferredOpened;

    /**
     * Stores providers, not instances, so construction only assigns fields. DeepLinkBusinessLogic
     * and the other dependencies are built only when get() runs.
     */
    public ProcessDeepLinkWithWebViewFallback_Factory(Provider<DeepLinkBusinessLogic> deepLinkBusinessLogic,
            Provider<HasLoggedAccount> hasLoggedAccount,
            Provider<DeferDeepLink> deferDeepLink,
            Provider<OpenAsWebViewActionCommand> openAsWebViewActionCommand,
            Provider<TrackMvnoCommOpened> trackMvnoCommOpened,
            Provider<TrackMvnoCommDeferredOpened> trackMvnoCommDeferredOpened) {
        this.deepLinkBusinessLogic = deepLinkBusinessLogic;
        this.hasLoggedAccount = hasLoggedAccount;
        this.deferDeepLink = deferDeepLink;
        this.openAsWebViewActionCommand = openAsWebViewActionCommand;
        this.trackMvnoCommOpened = trackMvnoCommOpened;
        this.trackMvnoCommDeferredOpened = trackMvnoCommDeferredOpened;
    }

    @Override public ProcessDeepLinkWithWebViewFallback get() {
        // Providers are resolved left to right in constructor order on every call, and each call
        // returns a new object.
        return newInstance(deepLinkBusinessLogic.get(), hasLoggedAccount.get(), deferDeepLink.get(), openAsWebViewActionCommand.get(), trackMvnoCommOpened.get(), trackMvnoCommDeferredOpened.get());
    }

    public static ProcessDeepLinkWithWebViewFallback_Factory create(Provider<DeepLinkBusinessLogic> deepLinkBusinessLogic,
            Provider<HasLoggedAccount> hasLoggedAccount,
            Provider<DeferDeepLink> deferDeepLink,
            Provider<OpenAsWebViewActionCommand> openAsWebViewActionCommand,
            Provider<TrackMvnoCommOpened> trackMvnoCommOpened,
            Provider<TrackMvnoCommDeferredOpened> trackMvnoCommDeferredOpened) {
        return new ProcessDeepLinkWithWebViewFallback_Factory(deepLinkBusinessLogic, hasLoggedAccount, deferDeepLink, openAsWebViewActionCommand, trackMvnoCommOpened, trackMvnoCommDeferredOpened);
    }

    /**
     * Arguments keep the constructor's order and pass through unchecked, so nulls reach the
     * constructor unchanged.
     */
    public static ProcessDeepLinkWithWebViewFallback newInstance(DeepLinkBusinessLogic deepLinkBusinessLogic,
            HasLoggedAccount hasLoggedAccount,
            DeferDeepLink deferDeepLink,
            OpenAsWebViewActionCommand openAsWebViewActionCommand,
            TrackMvnoCommOpened trackMvnoCommOpened,
            TrackMvnoCommDeferredOpened trackMvnoCommDeferredOpened) {
        return new ProcessDeepLinkWithWebViewFallback(deepLinkBusinessLogic, hasLoggedAccount, deferDeepLink, openAsWebViewActionCommand, trackMvnoCommOpened, trackMvnoCommDeferredOpened);
    }
}
