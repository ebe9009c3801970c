/*
 * Backs a web-based OpenID Connect login page. initialize clears cookies, compiles the success and
 * host patterns, and decorates the web view's user agent with the app version. When an autofill
 * code is given, it also registers the SMS receiver. The page's callbacks for loading, errors,
 * title, progress and URL navigation update the toolbar and error state, and onNavigateToUrl
 * decides which URLs leave the page for another screen. onResume collects SMS events into the
 * debug info on a scope backed by a supervisor job, and onPause cancels that collection. onDestroy
 * unregisters the receiver under the same smsCode check that initialize uses.
 */
package com.elrefen.messenger.global.novum.ui.viewmodel;

import android.net.Uri;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.annimon.stream.Optional;
import com.lordalin.platform.commons.util.UriParser;
import com.elrefen.commons.log.Logger;
import com.elrefen.messenger.global.novum.LoginNavigator;
import com.elrefen.messenger.global.novum.domain.Login4pConfigFlags;
import com.elrefen.messenger.global.novum.domain.LoginMode;
import com.elrefen.messenger.global.novum.domain.SmsEvent;
import com.elrefen.messenger.global.novum.usecase.ClearCookies;
import com.elrefen.messenger.util.AppUtils;
import com.elrefen.messenger.verifyphone.receiver.GetSmsEvents;
import com.elrefen.messenger.verifyphone.receiver.SmsReceiverManager;
import com.elrefen.messenger.web.logging.UpdateOriginalWebViewUserAgent;
import com.elrefen.ui.common.component.toolbar.viewmodel.ToolBarWithProgressViewModel;
import com.elrefen.web.UserAgentDecoratorFactory;

import java.util.regex.Pattern;

import kotlin.Unit;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

public class OpenIdConnectViewModel {

    /**
     * Matches market-scheme links and store web links by their prefix; onNavigateToUrl hands such
     * URLs to the navigator instead of loading them.
     */
    public static final Pattern MARKET_URL_PATTERN = Pattern.compile("^(market:\\/\\/|https:\\/\\/play\\.google\\.com)(.*)");
    private static final String TAG = "OpenIdConnectViewModel";

    // Compiled when the class loads; the results are not kept.
    static {
        Pattern.compile("https:\\/\\/auth-4p(.*)\\.service\\.example\\/(.*)");
        Pattern.compile("(.*)idp\\.example(.*)");
    }

    public final ToolBarWithProgressViewModel toolBar;
    public final ObservableField<String> userAgent = new ObservableField<>();
    public final ObservableField<String> instructions = new ObservableField<>();
    public final ObservableField<String> smsCode = new ObservableField<>();
    public final ObservableBoolean loadingError = new ObservableBoolean();
    public final ObservableBoolean debugMode = new ObservableBoolean();
    public final ObservableBoolean debugExpanded = new ObservableBoolean();
    public final ObservableField<String> debugInfo = new ObservableField<>();
    public final ObservableField<String> debugVersion = new ObservableField<>();
    public final ObservableField<String> debugSummary = new ObservableField<>();
    public final LoginNavigator loginNavigator;
    public final UserAgentDecoratorFactory userAgentFactory;
    public final AppUtils appUtils;
    public final ClearCookies clearCookies;
    public final SmsReceiverManager smsReceiverManager;
    public final Login4pConfigFlags login4pConfigFlags;
    public final UriParser uriParser;
    public final UpdateOriginalWebViewUserAgent originalUserAgentUpdater;
    public final GetSmsEvents smsEvents;
    /**
     * A supervisor job keeps one failing child from cancelling the scope. onPause cancels only the
     * children, so the scope can be used again on the next onResume.
     */
    public final CompletableJob job;
    public final CoroutineScope coroutineScope;
    public String openIdUrl;
    /**
     * A null argument counts as allowed; only an explicit false makes onBack leave login without
     * asking.
     */
    public boolean backAllowed;
    public LoginMode loginMode;
    public CodeAutoFillCallback autoFillCallback;
    /**
     * True only after an HTTP error; while an error is shown, onTitleChanged still updates the
     * title only in that case.
     */
    public boolean pageErrorOccurred;
    /**
     * Built from an empty regex when none is given, and an empty pattern finds a match in every
     * URL, so every navigation then counts as success.
     */
    public Pattern successUrlPattern;
    /**
     * Empty when initialize receives a null host regex.
     */
    public Optional<Pattern> hostPattern;

    public OpenIdConnectViewModel(
            ToolBarWithProgressViewModel toolBarViewModel,
            LoginNavigator loginNavigator,
            UserAgentDecoratorFactory userAgentFactory,
            AppUtils appUtils,
            ClearCookies clearCookies,
            SmsReceiverManager smsReceiverManager,
            Login4pConfigFlags login4pConfigFlags,
            UriParser uriParser,
            UpdateOriginalWebViewUserAgent originalWebViewUserAgentUpdater,
            GetSmsEvents smsEvents,
            CoroutineDispatcher dispatcher
    ) {
        // The job is created before the scope, so the scope's context is this job plus the given
        // dispatcher.
        job = SupervisorKt.SupervisorJob(null);
        coroutineScope = CoroutineScopeKt.CoroutineScope(job.plus(dispatcher));
        toolBar = toolBarViewModel;
        this.loginNavigator = loginNavigator;
        this.userAgentFactory = userAgentFactory;
        this.appUtils = appUtils;
        this.clearCookies = clearCookies;
        this.smsReceiverManager = smsReceiverManager;
        this.login4pConfigFlags = login4pConfigFlags;
        this.uriParser = uriParser;
        this.originalUserAgentUpdater = originalWebViewUserAgentUpdater;
        this.smsEvents = smsEvents;
    }

    public void initialize(String initialUrl, String instructions, String successUrlRegex, String autoFillCode, String hostRegex, Boolean backAllowed, CodeAutoFillCallback codeAutoFillCallback, LoginMode loginMode) {
        openIdUrl = initialUrl;
        autoFillCallback = codeAutoFillCallback;
        this.backAllowed = (backAllowed == null || backAllowed);
        this.loginMode = loginMode;

        // The indeterminate loading state covers the cookie clearing and setup, then switches to
        // determinate so page progress can be shown.
        toolBar.setIndeterminate(true);
        toolBar.setIsLoading(true);
        loadingError.set(false);

        clearCookies.execute();

        this.instructions.set(instructions);

        toolBar.setIndeterminate(false);
        smsCode.set(autoFillCode);
        this.backAllowed = (backAllowed == null || backAllowed);
        successUrlPattern = Pattern.compile(successUrlRegex == null ? "" : successUrlRegex);
        hostPattern = Optional.ofNullable(hostRegex)
                .map(Pattern::compile);
        // The web view's own user agent is kept, then decorated for the page.
        String originalUserAgent = originalUserAgentUpdater.invoke();

        // The version name is added as an extension to the decorated agent, or an empty string
        // when the version is absent.
        userAgent.set(userAgentFactory.newDecorator(originalUserAgent)
                .addVersionExtension(appUtils.getApplicationVersionName().orElse(""))
                .getUserAgent());
        // The receiver is registered only when an autofill code was given; onResume and onDestroy
        // use the same null check, which keeps register and unregister paired.
        if (smsCode.get() != null) {
            smsReceiverManager.register();
        }
    }

    /**
     * A forbidden back leaves login at once without asking. Otherwise the mode picks the prompt:
     * restart for DEFAULT, a callback that leaves login for UPGRADE_AUTOLOGIN, and close for any
     * other mode, including null.
     */
    public void onBack() {
        if (!backAllowed) {
            loginNavigator.navigateBackFromLogin();
        } else if (loginMode == LoginMode.DEFAULT) {
            loginNavigator.askForAbortWithRestart();
        } else if (loginMode == LoginMode.UPGRADE_AUTOLOGIN) {
            loginNavigator.askForAbortWithAcceptCallback(loginNavigator::navigateBackFromLogin);
        } else {
            loginNavigator.askForAbortWithClose();
        }
    }

    public void onDestroy() {
        if (smsCode.get() != null) {
            smsReceiverManager.unregister();
        }
    }

    /**
     * Returns true when navigation took over and the page should not load the URL. The checks run
     * in order, so a URL matching the success pattern wins over a market link. For example, with
     * success regex "callback", a URL containing "callback" goes to the progress screen with the
     * current login mode.
     */
    public boolean onNavigateToUrl(String url) {
        Logger.d(TAG, "NavigateToUrl: " + url);
        Uri uri = uriParser.parse(url);
        if (successUrlPattern.matcher(url).find()) {
            loginNavigator.navigateToOpenIdConnectProgress(url, loginMode);
            return true;

        } else if (MARKET_URL_PATTERN.matcher(url).find()) {
            loginNavigator.navigateToMarketUrl(url);
            return true;

        } else if (uri != null &&
                uri.isHierarchical() &&
                "new_window".equals(uri.getQueryParameter("target"))) {
            loginNavigator.navigateToLoginHelp(url);
            return true;

        } else {
            return false;
        }
    }

    /**
     * A network-level error shows the error state but leaves pageErrorOccurred false, so title
     * changes are ignored until the next load starts.
     */
    public void onPageError(int errorCode, String description) {
        Logger.d(TAG, "onPageError: " + errorCode + " " + description);
        toolBar.setIsLoading(false);
        loadingError.set(true);
        pageErrorOccurred = false;
    }

    /**
     * An HTTP error shows the same error state, but sets pageErrorOccurred so the error page's
     * title can still reach the toolbar.
     */
    public void onPageHttpError(int errorCode, String description) {
        Logger.d(TAG, "onPageError: " + errorCode + " " + description);
        toolBar.setIsLoading(false);
        loadingError.set(true);
        pageErrorOccurred = true;
    }

    public void onPageLoaded() {
        Logger.d(TAG, "onPageLoaded");
        // Once an error is shown, a later load finish keeps it; only onPageLoading clears the
        // error.
        if (loadingError.get()) return;
        toolBar.setIsLoading(false);
        loadingError.set(false);
        pageErrorOccurred = false;
    }

    /**
     * Starting a new load clears both error flags, which also lets title updates through again.
     */
    public void onPageLoading() {
        Logger.d(TAG, "onPageLoading");
        toolBar.setIsLoading(true);
        loadingError.set(false);
        pageErrorOccurred = false;
    }

    public void onResume() {
        boolean debugModeEnabled = login4pConfigFlags.useDebugMode();
        debugMode.set(debugModeEnabled);

        if (smsCode.get() != null) {
            // Each SMS event is written as text into debugInfo, and the second callback writes the
            // empty event's text. Collection runs in coroutineScope until onPause cancels its
            // children.
            smsEvents.invoke(
                    coroutineScope,
                    smsEvent -> {
                        debugInfo.set(String.valueOf(smsEvent));
                        return Unit.INSTANCE;
                    },
                    () -> {
                        debugInfo.set(String.valueOf(SmsEvent.EmptyEvent.INSTANCE));
                        return Unit.INSTANCE;
                    }
            );
        }
    }

    public void onTitleChanged(String title) {
        if (loadingError.get() && !pageErrorOccurred) return;
        String titleUrl = (title != null && !title.toLowerCase().startsWith("http")) ? title : "";
        toolBar.setTitle(titleUrl);
    }

    public void onPause() {
        // Cancels only the scope's child jobs, not the supervisor job itself, so onResume can
        // start collecting again.
        JobKt.cancelChildren(coroutineScope.getCoroutineContext(), null);
    }

    public void onProgressChanged(int progress) {
        toolBar.setProgress(progress);
    }

    public void onRetry() {
        // Notifies the observers of instructions without changing its value, so the views bound to
        // it refresh.
        instructions.notifyChange();
    }

    public void toggleDebugExpanded() {
        debugExpanded.set(!debugExpanded.get());
    }

    /**
     * Has no methods; initialize only stores the instance it is given.
     */
    public interface CodeAutoFillCallback {
    }
}
