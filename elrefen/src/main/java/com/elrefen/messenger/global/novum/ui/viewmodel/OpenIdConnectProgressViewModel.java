/*
 * Drives the screen shown while an OpenID Connect login finishes. initialize stores the display
 * flags, ties actionEnabled to progressRunning, starts the login request through the repository
 * and hooks the returned promise. Success navigates to the returned login step, progress updates
 * the description text, and failure goes to abortWithDialog. That method either leaves login at
 * once or shows feedback and then leaves login. onDestroy detaches the promise's callbacks, and
 * onResume refreshes the debug flag from the config flags.
 */
package com.elrefen.messenger.global.novum.ui.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.common.collect.ImmutableMap;
import com.lordalin.platform.commons.util.UriParser;
import com.elrefen.core.util.ResourceProvider;
import com.elrefen.deferred.Fail;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.global.FeedbackFactory;
import com.elrefen.messenger.global.LoginFeedbackFactory;
import com.elrefen.messenger.global.novum.LoginNavigator;
import com.elrefen.messenger.global.novum.domain.Login4pConfigFlags;
import com.elrefen.messenger.global.novum.domain.LoginMode;
import com.elrefen.messenger.global.novum.domain.LoginRepository;
import com.elrefen.messenger.global.novum.domain.model.LoginProgress;
import com.elrefen.messenger.global.novum.domain.model.LoginStep;
import com.elrefen.messenger.global.novum.domain.model.OpenIdConnectError;
import com.elrefen.statistics.analytics.LoginAnalyticsTracker;
import com.elrefen.ui.utils.databinding.BindUtils;

public class OpenIdConnectProgressViewModel {

    /**
     * Starts true, so the action is usable before initialize binds it to progressRunning.
     */
    public final ObservableBoolean actionEnabled = new ObservableBoolean(true);
    public final ObservableBoolean debugModeEnabled = new ObservableBoolean();
    public final ObservableField<String> progressDescription = new ObservableField<>();
    public final ObservableField<String> openIdUrl = new ObservableField<>();
    /**
     * showEscalation and showRequestLogin are set as opposites in initialize, so after it exactly
     * one of them is true.
     */
    public final ObservableBoolean showEscalation = new ObservableBoolean(false);
    public final ObservableBoolean showRequestLogin = new ObservableBoolean(true);
    public final ObservableBoolean progressRunning = new ObservableBoolean(false);
    public final LoginRepository loginRepository;
    public final LoginNavigator loginNavigator;
    public final FeedbackFactory feedbackFactory;
    public final LoginFeedbackFactory loginFeedbackFactory;
    public final ResourceProvider resourceProvider;
    public final Login4pConfigFlags login4pConfigFlags;
    public final LoginAnalyticsTracker loginAnalyticsTracker;
    public final UriParser uriParser;
    /**
     * Stays null until initialize runs, which is why onDestroy checks it.
     */
    public Promise<LoginStep, OpenIdConnectError, LoginProgress> loginPromise;
    public boolean autoSubmit;

    public OpenIdConnectProgressViewModel(LoginRepository loginRepository,
                                          LoginNavigator loginNavigator,
                                          FeedbackFactory feedbackFactory,
                                          LoginFeedbackFactory loginFeedbackFactory,
                                          ResourceProvider resourceProvider, Login4pConfigFlags login4pConfigFlags,
                                          LoginAnalyticsTracker loginAnalyticsTracker,
                                          UriParser uriParser) {
        this.loginRepository = loginRepository;
        this.loginNavigator = loginNavigator;
        this.feedbackFactory = feedbackFactory;
        this.loginFeedbackFactory = loginFeedbackFactory;
        this.resourceProvider = resourceProvider;
        this.login4pConfigFlags = login4pConfigFlags;
        this.loginAnalyticsTracker = loginAnalyticsTracker;
        this.uriParser = uriParser;
    }

    public void onResume() {
        // Read again on every resume, so a flag change made while paused shows up when the screen
        // comes back.
        boolean debugModeEnabled = login4pConfigFlags.useDebugMode();
        this.debugModeEnabled.set(debugModeEnabled);
    }

    public void initialize(String url, boolean autoSubmit, boolean showEscalation) {
        // autoSubmit and the escalation flags are stored first, so they are in place before any
        // promise callback can fire.
        this.autoSubmit = autoSubmit;
        this.showEscalation.set(showEscalation);
        this.showRequestLogin.set(!showEscalation);

        // progressRunning is reset before the binding, so actionEnabled takes its first value from
        // a known starting state.
        progressRunning.set(false);
        BindUtils.bindNotResultOf(progressRunning).to(actionEnabled);

        // The description starts at the request step, and later progress updates overwrite it.
        progressDescription.set(LoginProgress.REQUEST_LOGIN.getDescription());
        openIdUrl.set(url);

        // The mode is set before the request is made; without escalation this method leaves the
        // repository's mode as it is.
        if (showEscalation) {
            loginRepository.setLoginMode(LoginMode.ESCALATION);
        }
        loginPromise = loginRepository.requestOpenIdConnectLogin(url);
        // On success the flow moves to the next login step. Progress updates the description text.
        // Failure either leaves login or shows feedback, on the main thread (the login's steps end on the network's).
        loginPromise.done(loginNavigator::navigateTo)
                .progress(this::updateProgressUnderWithStep)
                .fail(new Fail.UIContextual<OpenIdConnectError, OpenIdConnectProgressViewModel>(this) {
                    @Override
                    public void onFailWithContext(OpenIdConnectError error) {
                        abortWithDialog(error);
                    }
                });
    }

    public void onDestroy() {
        // The promise is null if initialize never ran; otherwise it is told to ignore its
        // callbacks, so this screen gets no late navigation or dialog.
        if (loginPromise != null) {
            loginPromise.ignoreCallbacks();
        }
    }

    public void onBack() {
        //ignore back press when login is in progress
    }

    /**
     * Receives each progress value from the login promise and shows its description.
     */
    private void updateProgressUnderWithStep(LoginProgress progress) {
        progressDescription.set(progress.getDescription());
    }

    private void abortWithDialog(OpenIdConnectError error) {
        // An accepted error skips the dialog and leaves login straight away.
        boolean accepted = error.getFeedbackProperties().isAccepted();
        if (accepted) {
            loginNavigator.navigateBackFromLogin();
            return;
        }

        // The error code text is always taken from the error's resource, whatever message is
        // chosen below.
        String errorCodeText = resourceProvider.getString(error.getErrorCodeRes());
        String cachedErrorMessage = loginRepository.getCachedErrorMessage();
        // The cached message is used only when it is present and not a URI. A null value, or one
        // the parser treats as a URI, falls back to the error's own message resource.
        cachedErrorMessage = (cachedErrorMessage != null) && !uriParser.isUri(cachedErrorMessage)
                ? cachedErrorMessage
                : resourceProvider.getString(error.getErrorMessageRes());
        String webTracking = error.getFeedbackProperties().getTracking();
        // ImmutableMap.of rejects null values, so a null tracking string throws here before any
        // dialog is shown.
        loginAnalyticsTracker.handleLoginAction("feedback_proxy", ImmutableMap.of("action_id", webTracking));
        // The always callback runs whether the dialog resolves or rejects, so every shown dialog
        // ends by leaving login.
        feedbackFactory.showWithPromise(errorCodeText, cachedErrorMessage)
                .always((state, result, rejected) -> loginNavigator.navigateBackFromLogin());
    }
}
