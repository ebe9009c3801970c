/*
 * Hosts the PIN screen: it inflates PinSecureSessionBinding, hands itself and the injected
 * PinViewModel to it, and forwards pad, back and biometric events to the view model. Digits reach
 * the code field as synthetic key events, so the field handles them as it would keys from a
 * keyboard. The view model's mode is set before the pending bindings run.
 */
package com.elrefen.securesession.ui.view

import OKL.SecureScreenExemptActivity
import OKL.AppInjectionComponent
import android.os.Bundle
import android.view.KeyEvent
import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.securesession.Mode
import com.elrefen.securesession.adapter.BiometricView
import com.elrefen.securesession.databinding.PinSecureSessionBinding
import com.elrefen.securesession.ioc.PinActivityInjectionActivityComponent
import com.elrefen.securesession.ui.viewmodel.PinViewModel
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import telefonica.de.blau.R
import javax.inject.Inject

/**
 * Sets, changes or disables the PIN, or unlocks the app, in the mode SecureSessionNavigator puts in
 * "extra_mode". The pad's digits go to the code field, which hands the full code to the view model.
 */
class PinActivity : IoCActivity(), FingerprintDialogCallback, BiometricView, SecureScreenExemptActivity {

    /**
     * Filled by injection during IoCActivity's creation; onCreate uses them only after
     * super.onCreate.
     */
    @Inject lateinit var viewModel: PinViewModel
    @Inject lateinit var keyCodeMapper: KeyCodeMapper
    @Inject lateinit var feedbackProvider: FeedbackProvider

    lateinit var binding: PinSecureSessionBinding

    override fun buildInjectionComponent(ioCComponent: AppInjectionComponent): Injector<PinActivity> =
        (ioCComponent as PinActivityInjectionActivityComponent).getPinActivityInjectionActivityComponent(ActivityModule(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PinSecureSessionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.setActivity(this)
        binding.setViewModel(viewModel)
        // A missing extra falls back to UNLOCK; an extra that names no Mode makes valueOf throw
        // and the screen fails to open.
        viewModel.setMode(Mode.valueOf(intent.getStringExtra(EXTRA_MODE) ?: Mode.UNLOCK.name))
        // Runs after setMode, so the first bound values already reflect the chosen mode.
        binding.executePendingBindings()
    }

    fun onKeyDown(digit: Int) {
        // KeyCodeMapper turns the pad digit into the Android key code that the code field expects.
        val keyCode = keyCodeMapper.map(digit)
        binding.codeInputView.onKeyDown(keyCode, KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
    }

    fun onDelete() {
        // The field drops its last character first, then the view model is told.
        binding.codeInputView.onKeyDown(KeyEvent.KEYCODE_DEL, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        viewModel.onDelete()
    }

    fun onMoreInfo() {
        // The positive button has an empty handler, so it only closes the dialog.
        feedbackProvider.alertDialog(R.string.secure_session_more_info)
            .setPositiveButton(R.string.secure_session_dialog_continue) { _, _ -> }
            .show()
    }

    /**
     * Back goes to the view model, which decides what leaving means in the current mode.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = viewModel.onBack()

    /**
     * Biometric prompt events are passed on unchanged, leaving the view model to decide how the
     * PIN screen reacts.
     */
    override fun onBiometricCancelOrError() = viewModel.onBiometricCancelOrError()

    override fun show() = viewModel.onBiometricViewShow()

    override fun hide() = viewModel.onBiometricViewHide()

    companion object {
        const val EXTRA_MODE = "extra_mode"
    }
}
