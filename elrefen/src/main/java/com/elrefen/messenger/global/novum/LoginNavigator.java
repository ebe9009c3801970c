/*
 * Moves the user between the screens of the login flow from inside a single Activity. It starts
 * screens with Intents and finishes the current Activity. It also clears the LoginRepository and
 * shows an abort dialog whose result drives the next step, and it opens external URLs through
 * deep-link processing. Back navigation reads the extra_return_to_start flag from the current
 * Intent, and navigateToOpenIdConnect sets that same flag for later screens.
 * navigateToOpenIdConnect records the launched login mode, and navigateToHome reads it later to
 * choose its target screen.
 */
package com.elrefen.messenger.global.novum;

import shared.AbortAcceptCallback;
import shared.AbortDialogCallback;
import shared.ClearedLoginCallback;
import shared.FeedbackConsumer;
import shared.NavigateToHomeJob;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lordalin.platform.commons.util.UriParser;
import com.lordalin.platform.webauthentication.domain.customtabs.GetOpenCustomTabIntent;
import com.elrefen.commons.base.Func0;
import com.elrefen.commons.log.Logger;
import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback;
import com.elrefen.messenger.global.FeedbackFactory;
import com.elrefen.messenger.global.MainNavigator;
import com.elrefen.messenger.global.novum.domain.Login4pConfigFlags;
import com.elrefen.messenger.global.novum.domain.LoginMode;
import com.elrefen.messenger.global.novum.domain.LoginRepository;
import com.elrefen.messenger.global.novum.domain.model.LoginStep;
import com.elrefen.messenger.global.novum.ui.view.LoginStartActivity;
import com.elrefen.messenger.global.novum.ui.view.OpenIdConnectActivity;
import com.elrefen.messenger.global.novum.ui.view.OpenIdConnectProgressActivity;
import com.elrefen.messenger.global.novum.usecase.GetLaunchedOpenIdFlowMode;
import com.elrefen.messenger.global.novum.usecase.SetOpenIdFlowAsAlreadyLaunched;
import com.elrefen.messenger.multiaccount.usecase.GetUserAccounts;
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount;
import com.elrefen.messenger.multiaccount.usecase.InitCurrentAccount;
import com.elrefen.messenger.ui.activity.MainActivity;
import com.elrefen.ui.utils.ColorUtilsKt;

import telefonica.de.blau.R;

public class LoginNavigator {
    public final Activity activity;
    public final FeedbackFactory feedbackFactory;
    public final GetLaunchedOpenIdFlowMode getLaunchedOpenIdFlowMode;
    public final GetOpenCustomTabIntent getOpenCustomTabIntent;
    public final GetUserAccounts getUserAccounts;
    public final HasLoggedAccount hasLoggedAccount;
    public final InitCurrentAccount initCurrentAccount;
    public final DeferredFactory kotlinDeferredFactory;
    public final LoginRepository loginRepository;
    public final Login4pConfigFlags login4pConfigFlags;
    public final MainNavigator mainNavigator;
    public final ProcessDeepLinkWithWebViewFallback processDeepLinkWithWebViewFallback;
    public final SetOpenIdFlowAsAlreadyLaunched setOpenIdFlowAsAlreadyLaunched;
    public final UriParser uriParser;

    public LoginNavigator(Context context, MainNavigator mainNavigator, FeedbackFactory feedbackFactory, LoginRepository loginRepository, HasLoggedAccount hasLoggedAccount, InitCurrentAccount initCurrentAccount, Login4pConfigFlags login4pConfigFlags, GetOpenCustomTabIntent getOpenCustomTabIntent, SetOpenIdFlowAsAlreadyLaunched setOpenIdFlowAsAlreadyLaunched, GetLaunchedOpenIdFlowMode getLaunchedOpenIdFlowMode, DeferredFactory kotlinDeferredFactory, GetUserAccounts getUserAccounts, ProcessDeepLinkWithWebViewFallback processDeepLinkWithWebViewFallback, UriParser uriParser) {
        // The injected Context is cast to Activity, so it must be one, or construction throws
        // ClassCastException.
        this.activity = (Activity) context;
        this.mainNavigator = mainNavigator;
        this.feedbackFactory = feedbackFactory;
        this.loginRepository = loginRepository;
        this.hasLoggedAccount = hasLoggedAccount;
        this.initCurrentAccount = initCurrentAccount;
        this.login4pConfigFlags = login4pConfigFlags;
        this.getOpenCustomTabIntent = getOpenCustomTabIntent;
        this.setOpenIdFlowAsAlreadyLaunched = setOpenIdFlowAsAlreadyLaunched;
        this.getLaunchedOpenIdFlowMode = getLaunchedOpenIdFlowMode;
        this.kotlinDeferredFactory = kotlinDeferredFactory;
        this.getUserAccounts = getUserAccounts;
        this.processDeepLinkWithWebViewFallback = processDeepLinkWithWebViewFallback;
        this.uriParser = uriParser;
    }

    public void navigateBack() {
        // Nothing is started here directly. The next step is left to ClearedLoginCallback, which
        // is registered through always() on the promise returned by clear().
        this.loginRepository.clear().always(new ClearedLoginCallback(this, 0));
    }

    public void navigateBackFromLogin() {
        boolean returnToStart = false;
        Intent intent = this.activity.getIntent();
        if (intent != null && intent.getBooleanExtra("extra_return_to_start", false)) {
            returnToStart = true;
        }
        // This runs synchronously, so the hasLoggedAccount check below happens only after it has
        // finished.
        this.initCurrentAccount.executeSync();
        // Example: with extra_return_to_start true and no logged account, the start screen opens.
        // In every other case the repository is cleared and the callback decides the next step.
        if (returnToStart && !this.hasLoggedAccount.get()) {
            navigateToStart();
        } else {
            this.loginRepository.clear().always(new ClearedLoginCallback(this, 2));
        }
    }

    /**
     * Follows the same decision as navigateBackFromLogin but returns a promise. On the clear path
     * this is whatever always() returns. On the start path it is an already resolved promise.
     */
    public Promise<Void, Void, Void> navigateBackFromLoginWithResult() {
        boolean returnToStart = false;
        Intent intent = this.activity.getIntent();
        if (intent != null && intent.getBooleanExtra("extra_return_to_start", false)) {
            returnToStart = true;
        }
        this.initCurrentAccount.executeSync();
        if (!returnToStart || this.hasLoggedAccount.get()) {
            return this.loginRepository.clear().always(new ClearedLoginCallback(this, 1));
        }
        return navigateToStartWithResult();
    }

    public void navigateToOpenIdConnectProgress(String authUrl, LoginMode loginMode) {
        // DEFAULT sets only the return-to-start flag, ESCALATION sets only the escalation flag,
        // and ADD_ACCOUNT sets neither.
        boolean returnToStart = loginMode == LoginMode.DEFAULT;
        boolean escalationMode = loginMode == LoginMode.ESCALATION;
        Intent intent = new Intent(this.activity, OpenIdConnectProgressActivity.class);
        intent.putExtra("returnUrl", authUrl);
        intent.putExtra("extra_return_to_start", returnToStart);
        intent.putExtra("isEscalationMode", escalationMode);
        this.activity.startActivity(intent);
    }

    public void navigateToOpenIdConnect(String url, String callbackUrlRegEx, String smsFillerJs, String smsCaptureRegEx, boolean showExitConfirmation, boolean useCustomTabs, LoginMode loginMode) {
        Intent intent;
        // The launched mode is recorded before any screen opens, because navigateToHome later
        // reads it to choose its target.
        this.setOpenIdFlowAsAlreadyLaunched.invoke(loginMode);
        int themeColor = ColorUtilsKt.getThemeColor(this.activity, R.attr.colorCustomTabsBackground);
        // Falls back to the in-app web view when custom tabs are disabled or no custom tab intent is available
        if (!this.login4pConfigFlags.useCustomTabsTweakOverride().orElse(useCustomTabs) || (intent = this.getOpenCustomTabIntent.invoke(url, themeColor)) == null) {
            intent = new Intent(this.activity, OpenIdConnectActivity.class);
            intent.putExtra("authorizeUrl", url);
            intent.putExtra("returnUrlRegEx", callbackUrlRegEx);
            intent.putExtra("smsFillerJs", smsFillerJs);
            intent.putExtra("smsCaptureRegEx", smsCaptureRegEx);
            intent.putExtra("showExitConfirmation", showExitConfirmation);
            // The web-view login always asks to return to start. Back navigation reads this flag.
            intent.putExtra("extra_return_to_start", true);
            intent.putExtra("loginMode", loginMode);
        }
        Logger.i("LoginNavigator", "Navigating to OpenIdConnect with url " + url);
        this.activity.startActivity(intent);
    }

    public void navigateToStart() {
        Intent intent = new Intent(this.activity, LoginStartActivity.class);
        // CLEAR_TOP removes any Activities stacked above an existing start screen. The current
        // Activity is not finished here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("no_splash", true);
        this.activity.startActivity(intent);
    }

    public Promise<Void, Void, Void> navigateToStartWithResult() {
        Deferred<Void, Void, Void> deferred = this.kotlinDeferredFactory.build();
        // The deferred is resolved before navigating, so the returned promise does not wait for
        // the start screen to appear.
        deferred.resolve(null);
        navigateToStart();
        return deferred;
    }

    public void navigateTo(LoginStep loginStep) {
        // Step types other than MAIN, ESCALATION and FEEDBACK do nothing.
        switch (loginStep.getType()) {
            case MAIN:
                navigateToHome();
                return;
            case ESCALATION:
                this.mainNavigator.navigateToMainFromEscalation(loginStep.getAfterLoginUrl());
                finishCurrent();
                return;
            case FEEDBACK:
                // If the step has feedback, FeedbackConsumer handles it. If not, NavigateToHomeJob
                // runs instead.
                loginStep.getFeedback().ifPresentOrElse(new FeedbackConsumer(this, 0), new NavigateToHomeJob(this, 28));
                return;
            default:
                return;
        }
    }

    public void navigateToMainWithoutAnimation() {
        Intent intent = new Intent(this.activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_main_activity_should_show_animated_splash", false);
        // With two or more accounts, the intent gets the profile start action. With one account or
        // none, it has no action.
        if (this.getUserAccounts.executeSync().size() > 1) {
            intent.setAction("com.elrefen.messenger.ACTION_START_FROM_PROFILE");
        }
        this.activity.startActivity(intent);
        finishCurrent();
    }

    public final void navigateToHome() {
        // An unrecorded mode counts as DEFAULT and leads to the start screen. ESCALATION and
        // ADD_ACCOUNT lead to MainActivity.
        Class<?> clazz = this.getLaunchedOpenIdFlowMode.invoke().orElse(LoginMode.DEFAULT) == LoginMode.DEFAULT ? LoginStartActivity.class : MainActivity.class;
        Intent intent = new Intent(this.activity, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
        finishCurrent();
    }

    public void navigateToMarketUrl(String marketUrl) {
        openUrl(marketUrl);
    }

    public void navigateToLoginHelp(String loginHelpUrl) {
        openUrl(loginHelpUrl);
    }

    public void navigateToNonClientsUrl(String nonClientsUrl) {
        openUrl(nonClientsUrl);
    }

    public void navigateToSignUp(String signUpUrl) {
        openUrl(signUpUrl);
    }

    public void navigateToTermsAndConditions(String termsAndConditionsUrl) {
        openUrl(termsAndConditionsUrl);
    }

    public void askForAbortWithRestart() {
        // The dialog's result goes to AbortDialogCallback. The other abort variants differ only in
        // the callback they pass.
        showAbortDialog().done(new AbortDialogCallback(this, 0));
    }

    public void restartFlow() {
        this.loginRepository.clear().always(new ClearedLoginCallback(this, 3));
    }

    public void askForAbortWithClose() {
        showAbortDialog().done(new AbortDialogCallback(this, 1));
    }

    public void askForAbortWithAcceptCallback(Func0 acceptCallback) {
        showAbortDialog().done(new AbortAcceptCallback(0, this, acceptCallback));
    }

    public final Promise<FeedbackFactory.Result, Void, Void> showAbortDialog() {
        // Uses fixed title, message and button resources, and passes false as the last flag.
        return this.feedbackFactory.showWithPromise(R.string.novum_login_abort_title, R.string.novum_login_cancel_message, R.string.novum_login_dialog_exit, R.string.novum_login_dialog_not_exit, false);
    }

    public void openLink(String url) {
        openUrl(url);
    }

    public void finishCurrent() {
        this.activity.finish();
    }

    public final void openUrl(String url) {
        // Every URL-opening method above ends here. The string is parsed into a URI and handed to
        // deep-link processing, with false passed as the second argument.
        this.processDeepLinkWithWebViewFallback.invoke(this.uriParser.parse(url), false);
    }
}
