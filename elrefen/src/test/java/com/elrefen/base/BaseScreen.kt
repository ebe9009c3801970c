package com.elrefen.base

import android.app.ProgressDialog
import com.elrefen.CommonsModule
import com.elrefen.CurrentLocale
import com.elrefen.commons.analytics.Screen
import com.elrefen.commons.handlers.WeakHandlerFactory
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.commons.ui.BaseActivity_MembersInjector as Inject
import com.elrefen.commons.ui.adapter.ConnectivityDiagnosticsManagerForBaseActivity
import com.elrefen.commons.ui.adapter.ResourceProviderForBaseActivity
import com.elrefen.commons.ui.adapter.ScreenTransitionController
import com.elrefen.ui.theme.domain.ApplyActivityTheme
import com.elrefen.ui.theme.domain.ThemeOverrideBL
import com.yariksoffice.lingver.Lingver
import java.util.Locale

/**
 * What the app graph gives every screen (BaseActivity's members, as CommonsActivityModule binds
 * them), for a screen whose own members [own] fills. The screens it opened are in [screens].
 */
class BaseScreen<A : BaseActivity>(private val own: (A) -> Unit) : com.elrefen.ioc.Injector<A> {
    val screens = mutableListOf<String>()

    override fun inject(target: A) {
        if (runCatching { Lingver.getInstance() }.isFailure) Lingver.init(target.application, Locale.GERMANY)
        target.currentLocale = CurrentLocale().apply { init(target.application, "de-DE") }
        Inject.injectScreenTransitionController(target, object : ScreenTransitionController {
            override fun onScreenChanged(screen: Screen) { screens += screen.name }
            override fun onScreenChanged(screenName: String) { screens += screenName }
            override fun onScreenChangedFromSettings(screenName: String) { screens += screenName }
        })
        Inject.injectLocalBroadcastManager(target, CommonsModule().provideLocalBroadcastManager(target.applicationContext))
        Inject.injectHandlerFactory(target, WeakHandlerFactory())
        Inject.injectGetImageFromGallery(target) {}
        Inject.injectShowSimpleFeedbackDialog(target) { _, _, _, _, _, _, _ -> }
        Inject.injectCloseAllActivitiesAndRestartActionCommand(target) {}
        Inject.injectGetCapturedPhotoInternalUri(target) { null }
        Inject.injectSetCapturedPhotoUri(target) {}
        Inject.injectResourceProviderForBaseActivity(target, object : ResourceProviderForBaseActivity {
            override fun getCloseIcon() = android.R.drawable.ic_menu_close_clear_cancel
            override fun getInverseCloseIcon() = android.R.drawable.ic_menu_close_clear_cancel
            override fun getInverseBackIcon() = android.R.drawable.ic_media_previous
            override fun getLoadingMessage() = android.R.string.untitled
            override fun getDialogOkMessage() = android.R.string.ok
        })
        Inject.injectProgressDialogProviderForBaseActivity(target) { context, _, _, _ -> ProgressDialog(context) }
        Inject.injectConnectivityDiagnosticsManagerForBaseActivity(target, object : ConnectivityDiagnosticsManagerForBaseActivity {
            override fun onStart() = Unit
            override fun onPause() = Unit
        })
        Inject.injectHomeButtonClickListener(target) {}
        Inject.injectSystemBackClickListener(target) {}
        Inject.injectPermissionsRequestResultListener(target) { _, _ -> }
        Inject.injectApplyActivityTheme(target, ApplyActivityTheme(target, ThemeOverrideBL()))
        Inject.injectScreenCaptureAllowed(target) { true }
        own(target)
    }
}
