package com.elrefen.messenger.core.preferences

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceFragmentCompat
import com.elrefen.commons.ui.adapter.ScreenTransitionController
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.messenger.settingsdetail.ui.presenter.PresenterError
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject

/**
 * A settings section's screen: a preference list, or a form that brings its own layout. Its
 * hosting IoCActivity's graph injects it when attached. A saved form closes its screen with
 * RESULT_OK, so the screen that opened it for a result reloads.
 */
abstract class BasePreferenceFragment : PreferenceFragmentCompat() {

    @Inject
    lateinit var screenTransitionController: ScreenTransitionController

    private var injector: Injector<out BasePreferenceFragment>? = null

    abstract fun buildInjectionComponent(activity: IoCActivity): Injector<out BasePreferenceFragment>

    override fun onAttach(context: Context) {
        if (injector == null) {
            injector = buildInjectionComponent(requireActivity() as IoCActivity)
        }
        @Suppress("UNCHECKED_CAST")
        (injector as Injector<BasePreferenceFragment>).inject(this)
        super.onAttach(context)
    }

    /** Forms bring their own layout and no preferences. */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) = Unit

    protected fun setUpActionBar(@StringRes title: Int) {
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(title)
    }

    protected fun showFragment(fragment: DialogFragment?, tag: String?) {
        fragment ?: return
        @Suppress("DEPRECATION")
        fragment.setTargetFragment(this, 0)
        fragment.show(parentFragmentManager, tag)
    }

    open fun onError(error: PresenterError) = showMessage(error)

    open fun onGenericError(error: PresenterError) = showMessage(error)

    open fun onSuccess() {
        activity?.run {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun showMessage(error: PresenterError) {
        val context = context ?: return
        MaterialAlertDialogBuilder(context)
            .setMessage(error.message ?: getString(error.messageRes))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
