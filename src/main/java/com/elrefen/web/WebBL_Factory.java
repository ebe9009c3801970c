/*
 * Assembles a WebBL object from twenty-five collaborators, each held behind its own Provider
 * field. The constructor takes the providers in one fixed order and stores each in its matching
 * field. get() resolves all twenty-five in that same order and passes the values by position to
 * newInstance, which hands them unchanged to the WebBL constructor. create() is a static alias of
 * the constructor, and since the factory holds no state beyond the providers, every get() builds a
 * new WebBL.
 */
package com.elrefen.web;

import di.Factory;

import com.lordalin.platform.commons.util.UriParser;
import com.elrefen.commons.auth.Credentials;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.logging.bugsnag.BugSnagWrapper;
import com.elrefen.web.adapter.RenewWebSessionInfo;
import com.elrefen.web.adapter.SaveDocumentAction;
import com.elrefen.web.adapter.ShowFeedback;
import com.elrefen.web.adapter.WebResourceProvider;
import com.elrefen.web.bridge.NativeEventMessageSender;
import com.elrefen.web.bridge.SessionRenewedMessageSender;
import com.elrefen.web.domain.SendBackNavigationEvent;
import com.elrefen.web.domain.SendConsentPageRequestedEvent;
import com.elrefen.web.domain.SendLocalErrorEvent;
import com.elrefen.web.domain.VivoEndLoadingReceiverProvider;
import com.elrefen.web.storage.JavascriptProvider;
import com.elrefen.web.usecase.CleanWebViewCachesIfNeeded;
import com.elrefen.web.usecase.ClearGeolocationPermissions;
import com.elrefen.web.usecase.PopUpMessageHolder;
import com.elrefen.web.usecase.RefreshNavigation;
import com.elrefen.web.usecase.ResetWebNavigationState;

import javax.inject.Provider;

public final class WebBL_Factory implements Factory<WebBL> {
    /**
     * Fields are declared in a different order from the constructor parameters. Only the
     * assignments in the constructor decide which provider fills which field, so reordering these
     * declarations changes nothing at runtime.
     */
    public final Provider<CleanWebViewCachesIfNeeded> cleanWebViewCachesIfNeededProvider;
    public final Provider<NativeEventMessageSender> nativeEventMessageSenderProvider;
    public final Provider<BugSnagWrapper> bugSnagWrapperProvider;
    public final Provider<WebviewDebugLogger> webviewDebugLoggerProvider;
    public final Provider<SessionRenewedMessageSender> sessionRenewedMessageSenderProvider;
    /**
     * Credentials is resolved like every other dependency, once per get() call. The WebBL
     * therefore receives whatever the provider returns at that moment, not a value captured when
     * the factory was built.
     */
    public final Provider<Credentials> credentialsProvider;
    public final Provider<ShowFeedback> showFeedbackProvider;
    public final Provider<SecureUriValidator> secureUriValidatorProvider;
    public final Provider<SendConsentPageRequestedEvent> sendConsentPageRequestedEventProvider;
    public final Provider<SendBackNavigationEvent> sendBackNavigationEventProvider;
    public final Provider<SendLocalErrorEvent> sendLocalErrorEventProvider;
    public final Provider<UriParser> uriParserProvider;
    public final Provider<WebNavigationCoordinator> webNavigationCoordinatorProvider;
    public final Provider<ResetWebNavigationState> resetWebNavigationStateProvider;
    public final Provider<WebResourceProvider> webResourceProviderProvider;
    /**
     * The dependency type is itself VivoEndLoadingReceiverProvider, so this field holds a Provider
     * of that type, and get() resolves it once for each WebBL built.
     */
    public final Provider<VivoEndLoadingReceiverProvider> vivoEndLoadingReceiverProviderProvider;
    public final Provider<JobDispatcher> jobDispatcherProvider;
    public final Provider<RefreshNavigation> refreshNavigationProvider;
    public final Provider<RenewWebSessionInfo> renewWebSessionInfoProvider;
    public final Provider<JavascriptProvider> javascriptProviderProvider;
    public final Provider<WebBrowser> webBrowserProvider;
    public final Provider<ClearGeolocationPermissions> clearGeolocationPermissionsProvider;
    public final Provider<CookieProcessor> cookieProcessorProvider;
    public final Provider<PopUpMessageHolder> popUpMessageHolderProvider;
    public final Provider<SaveDocumentAction> saveDocumentActionProvider;

    /**
     * Parameter order is the contract shared by this constructor, create() and newInstance():
     * provider is CookieProcessor, provider2 is RenewWebSessionInfo, provider3 is
     * RefreshNavigation, and so on through provider25, UriParser. Every parameter is a Provider of
     * a different type, so two arguments passed in swapped positions fail to compile instead of
     * silently miswiring fields.
     */
    public WebBL_Factory(Provider<CookieProcessor> provider, Provider<RenewWebSessionInfo> provider2, Provider<RefreshNavigation> provider3, Provider<WebBrowser> provider4, Provider<JavascriptProvider> provider5, Provider<JobDispatcher> provider6, Provider<SaveDocumentAction> provider7, Provider<WebNavigationCoordinator> provider8, Provider<ResetWebNavigationState> provider9, Provider<WebResourceProvider> provider10, Provider<VivoEndLoadingReceiverProvider> provider11, Provider<PopUpMessageHolder> provider12, Provider<ClearGeolocationPermissions> provider13, Provider<CleanWebViewCachesIfNeeded> provider14, Provider<NativeEventMessageSender> provider15, Provider<BugSnagWrapper> provider16, Provider<WebviewDebugLogger> provider17, Provider<SessionRenewedMessageSender> provider18, Provider<Credentials> provider19, Provider<ShowFeedback> provider20, Provider<SecureUriValidator> provider21, Provider<SendConsentPageRequestedEvent> provider22, Provider<SendBackNavigationEvent> provider23, Provider<SendLocalErrorEvent> provider24, Provider<UriParser> provider25) {
        this.cookieProcessorProvider = provider;
        this.renewWebSessionInfoProvider = provider2;
        this.refreshNavigationProvider = provider3;
        this.webBrowserProvider = provider4;
        this.javascriptProviderProvider = provider5;
        this.jobDispatcherProvider = provider6;
        this.saveDocumentActionProvider = provider7;
        this.webNavigationCoordinatorProvider = provider8;
        this.resetWebNavigationStateProvider = provider9;
        this.webResourceProviderProvider = provider10;
        this.vivoEndLoadingReceiverProviderProvider = provider11;
        this.popUpMessageHolderProvider = provider12;
        this.clearGeolocationPermissionsProvider = provider13;
        this.cleanWebViewCachesIfNeededProvider = provider14;
        this.nativeEventMessageSenderProvider = provider15;
        this.bugSnagWrapperProvider = provider16;
        this.webviewDebugLoggerProvider = provider17;
        this.sessionRenewedMessageSenderProvider = provider18;
        this.credentialsProvider = provider19;
        this.showFeedbackProvider = provider20;
        this.secureUriValidatorProvider = provider21;
        this.sendConsentPageRequestedEventProvider = provider22;
        this.sendBackNavigationEventProvider = provider23;
        this.sendLocalErrorEventProvider = provider24;
        // UriParser is the last parameter and the last assignment. Adding a dependency means
        // extending this list, create() and newInstance() together so that positions stay aligned.
        this.uriParserProvider = provider25;
    }

    @Override
    public WebBL get() {
        // Java evaluates arguments left to right, so the CookieProcessor provider runs first and
        // the UriParser provider last. If one throws, providers to its right are never asked and
        // no WebBL is built. WebviewDebugLogger and SecureUriValidator are resolved here
        // separately from the WebNavigationCoordinator provider, so the WebBL and its coordinator
        // share those objects only if the bound providers return the same instance.
        return newInstance(this.cookieProcessorProvider.get(), this.renewWebSessionInfoProvider.get(), this.refreshNavigationProvider.get(), this.webBrowserProvider.get(), this.javascriptProviderProvider.get(), this.jobDispatcherProvider.get(), this.saveDocumentActionProvider.get(), this.webNavigationCoordinatorProvider.get(), this.resetWebNavigationStateProvider.get(), this.webResourceProviderProvider.get(), this.vivoEndLoadingReceiverProviderProvider.get(), this.popUpMessageHolderProvider.get(), this.clearGeolocationPermissionsProvider.get(), this.cleanWebViewCachesIfNeededProvider.get(), this.nativeEventMessageSenderProvider.get(), this.bugSnagWrapperProvider.get(), this.webviewDebugLoggerProvider.get(), this.sessionRenewedMessageSenderProvider.get(), this.credentialsProvider.get(), this.showFeedbackProvider.get(), this.secureUriValidatorProvider.get(), this.sendConsentPageRequestedEventProvider.get(), this.sendBackNavigationEventProvider.get(), this.sendLocalErrorEventProvider.get(), this.uriParserProvider.get());
    }

    /**
     * The providers are not checked, so a null one goes unnoticed until get() dereferences it.
     */
    public static WebBL_Factory create(Provider<CookieProcessor> provider, Provider<RenewWebSessionInfo> provider2, Provider<RefreshNavigation> provider3, Provider<WebBrowser> provider4, Provider<JavascriptProvider> provider5, Provider<JobDispatcher> provider6, Provider<SaveDocumentAction> provider7, Provider<WebNavigationCoordinator> provider8, Provider<ResetWebNavigationState> provider9, Provider<WebResourceProvider> provider10, Provider<VivoEndLoadingReceiverProvider> provider11, Provider<PopUpMessageHolder> provider12, Provider<ClearGeolocationPermissions> provider13, Provider<CleanWebViewCachesIfNeeded> provider14, Provider<NativeEventMessageSender> provider15, Provider<BugSnagWrapper> provider16, Provider<WebviewDebugLogger> provider17, Provider<SessionRenewedMessageSender> provider18, Provider<Credentials> provider19, Provider<ShowFeedback> provider20, Provider<SecureUriValidator> provider21, Provider<SendConsentPageRequestedEvent> provider22, Provider<SendBackNavigationEvent> provider23, Provider<SendLocalErrorEvent> provider24, Provider<UriParser> provider25) {
        return new WebBL_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22, provider23, provider24, provider25);
    }

    /**
     * Callers that already hold all twenty-five values can build a WebBL here without any
     * providers.
     */
    public static WebBL newInstance(CookieProcessor cookieProcessor, RenewWebSessionInfo renewWebSessionInfo, RefreshNavigation refreshNavigation, WebBrowser webBrowser, JavascriptProvider javascriptProvider, JobDispatcher jobDispatcher, SaveDocumentAction saveDocumentAction, WebNavigationCoordinator webNavigationCoordinator, ResetWebNavigationState resetWebNavigationState, WebResourceProvider webResourceProvider, VivoEndLoadingReceiverProvider vivoEndLoadingReceiverProvider, PopUpMessageHolder popUpMessageHolder, ClearGeolocationPermissions clearGeolocationPermissions, CleanWebViewCachesIfNeeded cleanWebViewCachesIfNeeded, NativeEventMessageSender nativeEventMessageSender, BugSnagWrapper bugSnagWrapper, WebviewDebugLogger webviewDebugLogger, SessionRenewedMessageSender sessionRenewedMessageSender, Credentials credentials, ShowFeedback showFeedback, SecureUriValidator secureUriValidator, SendConsentPageRequestedEvent sendConsentPageRequestedEvent, SendBackNavigationEvent sendBackNavigationEvent, SendLocalErrorEvent sendLocalErrorEvent, UriParser uriParser) {
        // The values reach the WebBL constructor in exactly the order received, with no defaults
        // or substitutions applied.
        WebBL webBL = new WebBL(cookieProcessor, renewWebSessionInfo, refreshNavigation, webBrowser, javascriptProvider, jobDispatcher, saveDocumentAction, webNavigationCoordinator, resetWebNavigationState, webResourceProvider, vivoEndLoadingReceiverProvider, popUpMessageHolder, clearGeolocationPermissions, cleanWebViewCachesIfNeeded, nativeEventMessageSender, bugSnagWrapper, webviewDebugLogger, sessionRenewedMessageSender, credentials, showFeedback, secureUriValidator, sendConsentPageRequestedEvent, sendBackNavigationEvent, sendLocalErrorEvent, uriParser);
        return webBL;
    }
}
