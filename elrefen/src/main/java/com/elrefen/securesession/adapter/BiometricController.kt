/*
 * Shows a BiometricPrompt whose title, description and negative button text depend on whether mode
 * is SETUP_PIN, and reports the outcome through the success or cancel lambda. If the context
 * implements BiometricView, that view is shown before prompting and hidden on every outcome. The
 * context must be a FragmentActivity, and callbacks run on its main executor. Lockout errors also
 * show the system message in a snackbar.
 */
package com.elrefen.securesession.adapter

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.log.Logger
import com.elrefen.core.util.ResourceProvider
import com.elrefen.securesession.Mode
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import telefonica.de.blau.R

open class BiometricController(
    private val context: Context,
    private val resourceProvider: ResourceProvider,
    private val feedbackProvider: FeedbackProvider,
    private val jobDispatcher: JobDispatcher
) {

    open fun getTitleTextBasedOn(mode: Mode): String {
        return if (mode == Mode.SETUP_PIN) {
            resourceProvider.getString(R.string.secure_session_dialog_set_fingerprint_title)
        } else {
            resourceProvider.getString(R.string.secure_session_dialog_enter_fingerprint_title)
        }
    }

    open fun show(mode: Mode, success: () -> Unit, cancel: () -> Unit) {

        val view: BiometricView? = context as? BiometricView
        val executor = ContextCompat.getMainExecutor(context)
        // Shown before authenticate; the error, success and NullPointerException paths each hide
        // it again.
        view?.show()

        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getTitleTextBasedOn(mode))
            .setDescription(if (mode == Mode.SETUP_PIN) {
                resourceProvider.getString(R.string.secure_session_dialog_set_fingerprint_description)
            } else {
                resourceProvider.getString(R.string.secure_session_dialog_enter_fingerprint_description)
            })
            .setNegativeButtonText(if (mode == Mode.SETUP_PIN) {
                resourceProvider.getString(R.string.secure_session_dialog_fingerprint_button_updated)
            } else {
                resourceProvider.getString(R.string.secure_session_dialog_pin)
            })
            .build()

        // A context that is not a FragmentActivity throws ClassCastException here, after the view
        // has already been shown.
        val mActivity = context as FragmentActivity
        val biometricPrompt = BiometricPrompt(mActivity, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                // Any error ends the flow with cancel, including the user pressing the negative
                // button, which BiometricPrompt reports as ERROR_NEGATIVE_BUTTON. Non-matching
                // attempts go to onAuthenticationFailed, which is not overridden, so the prompt
                // stays open for them.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // Only ERROR_LOCKOUT and ERROR_LOCKOUT_PERMANENT get a snackbar with the
                    // system's message; other errors close without one.
                    if (LOCKOUT_ERROR_CODE.contains(errorCode)) {
                        feedbackProvider
                            .snackbar(errString.toString())
                            .showInformative()
                    }
                    view?.hide()
                    cancel.invoke()
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    view?.hide()
                    success.invoke()
                }
            })

        // A NullPointerException from authenticate is logged and handled like a cancel, hiding the
        // view and calling cancel so the caller still receives an outcome.
        try {
            biometricPrompt.authenticate(promptInfo)
        } catch (e: NullPointerException) {
            Logger.e("BiometricController", "Skipping NullPointerException when authenticating", e)
            view?.hide()
            cancel.invoke()
        }
    }

    companion object {

        @TargetApi(Build.VERSION_CODES.O_MR1)
        val LOCKOUT_ERROR_CODE = hashSetOf(
            BiometricPrompt.ERROR_LOCKOUT,
            BiometricPrompt.ERROR_LOCKOUT_PERMANENT
        )
    }
}
