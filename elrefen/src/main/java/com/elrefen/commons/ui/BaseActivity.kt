/*
 * Serves as a shared base screen that ties injected helpers into the Android activity lifecycle.
 * onCreate applies the theme, passes the launch intent to handleIntent and builds the message
 * handler, and onNewIntent sends later intents to the same hook. onResume and onPause switch the
 * isResumed flag, which decides whether a progress dialog may appear, and onResume also sets or
 * clears FLAG_SECURE. A call to setActionBarHomeButton records closeIconShown, which is later
 * passed to the home-button listener, while defaultBackButtonActionEnabled decides whether a home
 * tap also dispatches back. setSupportActionBar must be called before any of the home-button setup
 * methods.
 */
package com.elrefen.commons.ui

import OKL.ConnectivityExemptScreen
import OKL.FinishActivityOnClickListener
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.MenuItem
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.elrefen.commons.handlers.WeakHandlerFactory
import com.elrefen.commons.ui.adapter.CloseAllActivitiesAndRestartActionCommand
import com.elrefen.commons.ui.adapter.ConnectivityDiagnosticsManagerForBaseActivity
import com.elrefen.commons.ui.adapter.GetCapturedPhotoInternalUri
import com.elrefen.commons.ui.adapter.GetImageFromGallery
import com.elrefen.commons.ui.adapter.ProgressDialogProviderForBaseActivity
import com.elrefen.commons.ui.adapter.ResourceProviderForBaseActivity
import com.elrefen.commons.ui.adapter.ScreenTransitionController
import com.elrefen.commons.ui.adapter.SetCapturedPhotoUri
import com.elrefen.commons.ui.adapter.ShowSimpleFeedbackDialog
import com.elrefen.commons.ui.behaviour.AccountRemovedListener
import com.elrefen.commons.ui.behaviour.AuthenticatedScreen
import com.elrefen.commons.ui.behaviour.LogoutListener
import com.elrefen.commons.ui.behaviour.TapJackingCheckable
import com.elrefen.commons.ui.extensions.setHomeAsUpIndicator
import com.elrefen.commons.ui.listener.HomeButtonClickListener
import com.elrefen.commons.ui.listener.PermissionsRequestResultListener
import com.elrefen.commons.ui.listener.SystemBackClickListener
import com.elrefen.commons.util.LocalBroadcastManager
import com.elrefen.ioc.IoCActivity
import com.elrefen.messenger.screencapture.ScreenCaptureAllowed
import com.elrefen.ui.theme.domain.ApplyActivityTheme
import javax.inject.Inject

/**
 * Subclasses customise it through handleIntent, handleMessage, closeAllActivitiesAndRestart and
 * getLayoutToDisplaySnackbar, and account removal and onShouldCloseAndReturnToMain both end in
 * closeAllActivitiesAndRestart.
 */
abstract class BaseActivity : IoCActivity(), Handler.Callback, TapJackingCheckable, AuthenticatedScreen,
    AccountRemovedListener, LogoutListener {

    @Inject lateinit var screenTransitionController: ScreenTransitionController
    @Inject lateinit var localBroadcastManager: LocalBroadcastManager
    @Inject lateinit var handlerFactory: WeakHandlerFactory
    @Inject lateinit var getImageFromGallery: GetImageFromGallery
    @Inject lateinit var showSimpleFeedbackDialog: ShowSimpleFeedbackDialog
    @Inject lateinit var closeAllActivitiesAndRestartActionCommand: CloseAllActivitiesAndRestartActionCommand
    @Inject lateinit var getCapturedPhotoInternalUri: GetCapturedPhotoInternalUri
    @Inject lateinit var setCapturedPhotoUri: SetCapturedPhotoUri
    @Inject lateinit var resourceProviderForBaseActivity: ResourceProviderForBaseActivity
    @Inject lateinit var progressDialogProviderForBaseActivity: ProgressDialogProviderForBaseActivity
    @Inject lateinit var connectivityDiagnosticsManagerForBaseActivity: ConnectivityDiagnosticsManagerForBaseActivity
    @Inject lateinit var homeButtonClickListener: HomeButtonClickListener
    @Inject lateinit var systemBackClickListener: SystemBackClickListener
    @Inject lateinit var permissionsRequestResultListener: PermissionsRequestResultListener
    @Inject lateinit var applyActivityTheme: ApplyActivityTheme
    @Inject lateinit var screenCaptureAllowed: ScreenCaptureAllowed

    /**
     * This is assigned at the end of onCreate, so reading it earlier, including from handleIntent
     * during onCreate, throws UninitializedPropertyAccessException.
     */
    protected lateinit var handler: Handler
    /**
     * Holds the last dialog that was built, and it is replaced only when no dialog from an earlier
     * call is still showing.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Java callers see this as isScreenResumed and setScreenResumed. The value is true from the
     * end of onResume until onPause.
     */
    @get:JvmName("isScreenResumed") @set:JvmName("setScreenResumed")
    protected var isResumed = false
    /**
     * This stays false until one of the setters enables it, so home taps are only reported to the
     * listener and then passed to super.
     */
    private var defaultBackButtonActionEnabled = false
    /**
     * This reflects the withCloseIcon argument of the most recent setActionBarHomeButton call.
     */
    var closeIconShown = false
        private set

    companion object {
        const val NONE = 0

        private const val MISSING_SUPPORT_ACTION_BAR_MESSAGE = "Action bar has not been set. " +
            "Please add a toolbar with setSupportActionBar method before calling this method."
    }

    /**
     * This runs from onCreate with the launch intent and from onNewIntent with each new intent,
     * and the default does nothing.
     */
    protected open fun handleIntent(intent: Intent) {
    }

    override fun onAccountRemoved() {
        closeAllActivitiesAndRestart()
    }

    protected open fun closeAllActivitiesAndRestart() {
        closeAllActivitiesAndRestartActionCommand()
    }

    fun hideProgressDialog() {
        // The isShowing check is true only when progressDialog is non-null, so the non-null
        // assertion is reached only with a dialog.
        if (progressDialog?.isShowing == true) progressDialog!!.dismiss()
    }

    private fun showProgressDialog(message: String, canBeCanceled: Boolean) {
        // Nothing is shown if a dialog is already visible or the screen is not resumed, so a call
        // made in onCreate before onResume is dropped rather than postponed.
        if (progressDialog?.isShowing != true && isResumed) {
            progressDialog = progressDialogProviderForBaseActivity.build(this, message, "", canBeCanceled)
                .apply { show() }
        }
    }

    protected fun notifyHomeButtonClicked() {
        homeButtonClickListener.onClick(closeIconShown)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyActivityTheme()
        handleIntent(intent)
        // Passing this makes handleMessage the callback for the handler's messages.
        handler = handlerFactory.createHandlerInstance(this)
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the activity
        // window.
        hideProgressDialog()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The listener is only notified here, because the event still goes to super.onKeyDown and
        // is not consumed.
        if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            systemBackClickListener.onClick()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onLogoutCompleted() {
        hideProgressDialog()
    }

    override fun onLogoutStarted() {
        showCancelableProgressDialog()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The listener hears about every home tap, but back is dispatched and true returned only
        // when defaultBackButtonActionEnabled is set; otherwise super decides.
        if (item.itemId == android.R.id.home) {
            notifyHomeButtonClicked()
            if (defaultBackButtonActionEnabled) {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returning false tells Handler that the message was not handled by the callback.
     */
    override fun handleMessage(message: Message) = false

    override fun onPause() {
        super.onPause()
        connectivityDiagnosticsManagerForBaseActivity.onPause()
        isResumed = false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionsRequestResultListener.onResult(permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // This is re-evaluated on every resume, so a change in the capture setting takes effect
        // the next time the screen resumes.
        if (!screenCaptureAllowed()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        isResumed = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The getter is called twice, and the value is stored only when non-null, under a key that
        // any reader must match exactly.
        if (getCapturedPhotoInternalUri() != null) {
            outState.putParcelable("photo_uri_in_db", getCapturedPhotoInternalUri())
        }
        super.onSaveInstanceState(outState)
    }

    override fun onShouldCloseAndReturnToMain() {
        closeAllActivitiesAndRestart()
    }

    override fun onStart() {
        super.onStart()
        // Exempt screens skip the start call, but onPause still notifies the diagnostics manager
        // for every screen.
        if (this !is ConnectivityExemptScreen) {
            connectivityDiagnosticsManagerForBaseActivity.onStart()
        }
    }

    fun setActionBarHomeButton(withCloseIcon: Boolean, inverseDisplay: Boolean, tintColor: Int? = null) {
        // This throws when no toolbar has been installed with setSupportActionBar.
        val supportActionBar = supportActionBar
            ?: throw RuntimeException(MISSING_SUPPORT_ACTION_BAR_MESSAGE)

        supportActionBar.setHomeButtonEnabled(true)
        supportActionBar.setDisplayHomeAsUpEnabled(true)
        // With withCloseIcon=false and inverseDisplay=false no branch matches, so tintColor has no
        // effect in that case.
        when {
            withCloseIcon && inverseDisplay -> {
                supportActionBar.setHomeAsUpIndicator(this, resourceProviderForBaseActivity.getInverseCloseIcon(), tintColor)
            }
            withCloseIcon && !inverseDisplay -> {
                supportActionBar.setHomeAsUpIndicator(this, resourceProviderForBaseActivity.getCloseIcon(), tintColor)
            }
            !withCloseIcon && inverseDisplay -> {
                supportActionBar.setHomeAsUpIndicator(this, resourceProviderForBaseActivity.getInverseBackIcon(), tintColor)
            }
            // else == back icon and default, no implementation required
        }

        // This is set after the icon is applied and is later passed to homeButtonClickListener by
        // notifyHomeButtonClicked.
        closeIconShown = withCloseIcon
    }

    /**
     * Shows the default back icon and makes a home tap dispatch back through
     * onBackPressedDispatcher.
     */
    open fun setActionBarHomeButtonWithDefaultBackAction() {
        setDefaultBackButtonActionEnabled(true)
        setActionBarHomeButton(false, false)
    }

    open fun setDefaultBackButtonActionEnabled(enabled: Boolean) {
        defaultBackButtonActionEnabled = enabled
    }

    /**
     * A tap on the close icon also dispatches back, because the same default action flag is
     * enabled.
     */
    open fun setActionBarHomeButtonWithCloseAction() {
        setDefaultBackButtonActionEnabled(true)
        setActionBarHomeButton(true, false)
    }

    /**
     * The user cannot dismiss this dialog, so the caller must call hideProgressDialog.
     */
    fun showNonCancelableProgressDialog() {
        showProgressDialog(getString(resourceProviderForBaseActivity.getLoadingMessage()), false)
    }

    /**
     * JvmOverloads gives Java callers a no-argument overload that uses the loading message.
     */
    @JvmOverloads
    fun showCancelableProgressDialog(text: String = getString(resourceProviderForBaseActivity.getLoadingMessage())) {
        showProgressDialog(text, true)
    }

    fun showErrorDialog(title: String?, message: String?, finishActivity: Boolean) {
        // A dialog is not built for an activity that is already finishing.
        if (isFinishing) {
            return
        }
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(resourceProviderForBaseActivity.getDialogOkMessage(), FinishActivityOnClickListener(finishActivity, this))
            .show()
    }

    /**
     * This forwards to the injected property of the same name, whose show method takes the same
     * arguments in the same order.
     */
    override fun showSimpleFeedbackDialog(
        @StringRes body: Int,
        @StringRes title: Int,
        @StringRes positiveButton: Int,
        @StringRes negativeButton: Int,
        positiveAction: DialogInterface.OnClickListener,
        negativeAction: DialogInterface.OnClickListener,
        cancelable: Boolean
    ) {
        showSimpleFeedbackDialog.show(
            body,
            title,
            positiveButton,
            negativeButton,
            positiveAction,
            negativeAction,
            cancelable
        )
    }

    /**
     * By default the snackbar is attached to the window's content view, and subclasses may return
     * another view id.
     */
    protected open fun getLayoutToDisplaySnackbar() = android.R.id.content
}
