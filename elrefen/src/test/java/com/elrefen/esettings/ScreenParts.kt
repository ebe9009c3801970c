package com.elrefen.esettings

import android.app.ProgressDialog
import com.elrefen.CurrentLocale
import com.elrefen.commons.analytics.Screen
import com.elrefen.commons.handlers.WeakHandlerFactory
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.commons.ui.BaseActivity_MembersInjector
import com.elrefen.commons.ui.adapter.ConnectivityDiagnosticsManagerForBaseActivity
import com.elrefen.commons.ui.adapter.ResourceProviderForBaseActivity
import com.elrefen.commons.ui.adapter.ScreenTransitionController
import com.elrefen.commons.util.AndroidLocalBroadcastManager
import com.elrefen.ui.theme.domain.ApplyActivityTheme
import com.elrefen.ui.theme.domain.ThemeOverrideBL
import telefonica.de.blau.R

/** The screens each screen reports, in order. */
val screensShown = mutableListOf<String>()

/** Records the screens reported, as the app's analytics screen tracking is told. */
val screenTransitions = object : ScreenTransitionController {
    override fun onScreenChanged(screen: Screen) { screensShown += screen.name }
    override fun onScreenChanged(screenName: String) { screensShown += screenName }
    override fun onScreenChangedFromSettings(screenName: String) { screensShown += screenName }
}

/**
 * Fills a screen's BaseActivity members as the app graph's activity module does, with the app's
 * own classes where they exist and plain working parts for the screen's collaborators.
 */
fun BaseActivity.injectScreenParts() {
    currentLocale = CurrentLocale().apply { init(application, "de-DE") }
    BaseActivity_MembersInjector.injectScreenCaptureAllowed(this) { true }
    BaseActivity_MembersInjector.injectHandlerFactory(this, WeakHandlerFactory())
    BaseActivity_MembersInjector.injectLocalBroadcastManager(this, AndroidLocalBroadcastManager(
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this)))
    BaseActivity_MembersInjector.injectScreenTransitionController(this, screenTransitions)
    BaseActivity_MembersInjector.injectGetCapturedPhotoInternalUri(this) { null }
    BaseActivity_MembersInjector.injectSetCapturedPhotoUri(this) {}
    BaseActivity_MembersInjector.injectGetImageFromGallery(this) {}
    BaseActivity_MembersInjector.injectCloseAllActivitiesAndRestartActionCommand(this) {}
    BaseActivity_MembersInjector.injectShowSimpleFeedbackDialog(this) { _, _, _, _, _, _, _ -> }
    BaseActivity_MembersInjector.injectResourceProviderForBaseActivity(this, object : ResourceProviderForBaseActivity {
        override fun getCloseIcon() = R.drawable.generic_divider
        override fun getInverseCloseIcon() = R.drawable.generic_divider
        override fun getInverseBackIcon() = R.drawable.generic_divider
        override fun getLoadingMessage() = R.string.settings_loading
        override fun getDialogOkMessage() = R.string.action_send
    })
    BaseActivity_MembersInjector.injectProgressDialogProviderForBaseActivity(this) { context, text, title, cancelable ->
        ProgressDialog(context).apply { setMessage(text); setTitle(title); setCancelable(cancelable) }
    }
    BaseActivity_MembersInjector.injectConnectivityDiagnosticsManagerForBaseActivity(this, object : ConnectivityDiagnosticsManagerForBaseActivity {
        override fun onStart() = Unit
        override fun onPause() = Unit
    })
    BaseActivity_MembersInjector.injectHomeButtonClickListener(this) {}
    BaseActivity_MembersInjector.injectSystemBackClickListener(this) {}
    BaseActivity_MembersInjector.injectPermissionsRequestResultListener(this) { _, _ -> }
    BaseActivity_MembersInjector.injectApplyActivityTheme(this, ApplyActivityTheme(this, ThemeOverrideBL()))
}
