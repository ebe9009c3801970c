package com.elrefen.features

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elrefen.CurrentLocale
import com.elrefen.android.AndroidInfo
import com.elrefen.commons.analytics.Screen
import com.elrefen.commons.handlers.WeakHandlerFactory
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.commons.ui.BaseActivity_MembersInjector
import com.elrefen.commons.ui.adapter.ResourceProviderForBaseActivity
import com.elrefen.commons.ui.adapter.ScreenTransitionController
import com.elrefen.commons.util.AndroidLocalBroadcastManager
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.ioc.IoCActivity_MembersInjector
import com.elrefen.ui.theme.domain.ApplyActivityTheme
import com.elrefen.ui.theme.domain.ThemeOverrideBL
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** The screens the app reports, in order. */
class ScreenLog : ScreenTransitionController {
    val names = mutableListOf<String>()
    override fun onScreenChanged(screen: Screen) { names += screen.name }
    override fun onScreenChanged(screenName: String) { names += screenName }
    override fun onScreenChangedFromSettings(screenName: String) { names += screenName }
}

/**
 * Opens a screen from the intent the app built, injecting it as the app's graph will: [inject]
 * fills the screen's own members from the first commit's factories, and BaseActivity's members get
 * the plain behaviour of the app's common activity module.
 */
fun <A : IoCActivity> open(type: Class<A>, intent: Intent, screens: ScreenLog = ScreenLog(), inject: (A) -> Unit): ActivityController<A> {
    val controller = Robolectric.buildActivity(type, intent)
    val app = RuntimeEnvironment.getApplication()
    val locale = CurrentLocale().apply { init(app, "de-DE") }
    controller.get().injector = object : Injector<A> {
        override fun inject(target: A) {
            IoCActivity_MembersInjector.injectCurrentLocale(target, locale)
            (target as? BaseActivity)?.let { injectBase(it, app, screens) }
            inject(target)
        }
    }
    return controller.setup()
}

private fun injectBase(activity: BaseActivity, app: Context, screens: ScreenLog) {
    BaseActivity_MembersInjector.injectScreenTransitionController(activity, screens)
    BaseActivity_MembersInjector.injectLocalBroadcastManager(activity, AndroidLocalBroadcastManager(androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app)))
    BaseActivity_MembersInjector.injectHandlerFactory(activity, WeakHandlerFactory())
    BaseActivity_MembersInjector.injectGetImageFromGallery(activity) {}
    BaseActivity_MembersInjector.injectShowSimpleFeedbackDialog(activity) { _, _, _, _, _, _, _ -> }
    BaseActivity_MembersInjector.injectCloseAllActivitiesAndRestartActionCommand(activity) {}
    BaseActivity_MembersInjector.injectGetCapturedPhotoInternalUri(activity) { null }
    BaseActivity_MembersInjector.injectSetCapturedPhotoUri(activity) {}
    BaseActivity_MembersInjector.injectResourceProviderForBaseActivity(activity, object : ResourceProviderForBaseActivity {
        override fun getCloseIcon() = android.R.drawable.ic_menu_close_clear_cancel
        override fun getInverseCloseIcon() = android.R.drawable.ic_menu_close_clear_cancel
        override fun getInverseBackIcon() = android.R.drawable.ic_menu_revert
        override fun getLoadingMessage() = android.R.string.untitled
        override fun getDialogOkMessage() = android.R.string.ok
    })
    BaseActivity_MembersInjector.injectProgressDialogProviderForBaseActivity(activity) { context, text, title, cancelable ->
        ProgressDialog(context).apply { setMessage(text); setTitle(title); setCancelable(cancelable) }
    }
    BaseActivity_MembersInjector.injectConnectivityDiagnosticsManagerForBaseActivity(activity,
        object : com.elrefen.commons.ui.adapter.ConnectivityDiagnosticsManagerForBaseActivity {
            override fun onStart() {}
            override fun onPause() {}
        })
    BaseActivity_MembersInjector.injectHomeButtonClickListener(activity) {}
    BaseActivity_MembersInjector.injectSystemBackClickListener(activity) {}
    BaseActivity_MembersInjector.injectPermissionsRequestResultListener(activity) { _, _ -> }
    BaseActivity_MembersInjector.injectApplyActivityTheme(activity, ApplyActivityTheme(activity, ThemeOverrideBL()))
    BaseActivity_MembersInjector.injectScreenCaptureAllowed(activity) { true }
    BaseActivity_MembersInjector.injectAndroidInfo(activity, AndroidInfo())
}

/** The texts of the shown views under [view], in order. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
