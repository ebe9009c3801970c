/*
 * Shows the update screen from three intent extras, the store URL and the closeable and available
 * flags, which are passed to the view model. Button taps go to the view model, and the whole
 * screen is redrawn whenever the view model reports a property change. The message text and which
 * buttons show depend on the two flags, and back does nothing unless the update can be closed.
 */
package com.elrefen.messenger.appupdate.ui

import OKL.AppInjectionComponent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.Observable
import com.elrefen.appupdate.domain.model.AppUpdateData
import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.messenger.appupdate.ui.viewmodel.AppUpdateViewModel
import com.elrefen.messenger.core.ioc.ApplicationInjectionComponent
import telefonica.de.blau.R
import javax.inject.Inject

/**
 * Offers the new version: "Update" sends the user to the store; an optional update can be closed,
 * a forced one can't be left.
 */
class AppUpdateActivity : IoCActivity(), AppUpdateViewModel.View {

    @Inject lateinit var viewModel: AppUpdateViewModel

    override fun buildInjectionComponent(ioCComponent: AppInjectionComponent): Injector<AppUpdateActivity> =
        (ioCComponent as ApplicationInjectionComponent).getAppUpdateActivityComponent(AppActivityModule(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_update)
        // Missing extras default to closeable and available, so an intent without them gets the
        // optional message with both buttons.
        viewModel.init(this, AppUpdateData(intent.getStringExtra(EXTRA_URL),
            intent.getBooleanExtra(EXTRA_CLOSEABLE, true), intent.getBooleanExtra(EXTRA_AVAILABLE, true)))
        findViewById<Button>(R.id.app_update_button)!!.setOnClickListener { viewModel.onUpdateAppTap() }
        findViewById<Button>(R.id.app_update_close)!!.setOnClickListener { viewModel.onClose() }
        // Any property change redraws everything; propertyId is not checked.
        viewModel.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = render()
        })
        // Drawn once here, because the callback fires only on later changes.
        render()
        viewModel.shown()
    }

    /**
     * Example: closeable false and available true gives the forced message and the update button,
     * with no close button.
     */
    private fun render() {
        findViewById<TextView>(R.id.app_update_message)!!.setText(
            if (viewModel.isCloseable) R.string.app_update_dialog_optional else R.string.app_update_dialog_forced)
        findViewById<View>(R.id.app_update_button)!!.visibility = if (viewModel.isAvailable) View.VISIBLE else View.GONE
        findViewById<View>(R.id.app_update_close)!!.visibility = if (viewModel.isCloseable) View.VISIBLE else View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // When the update can't be closed, back is ignored.
        if (viewModel.isCloseable) super.onBackPressed()
    }

    interface AppUpdateActivityComponent : Injector<AppUpdateActivity>

    companion object {
        private const val EXTRA_URL = "extra_app_update_url"
        private const val EXTRA_CLOSEABLE = "extra_app_update_closeable"
        private const val EXTRA_AVAILABLE = "extra_app_update_available"

        /**
         * Writes the same keys that onCreate reads, so the two must change together.
         */
        fun getIntent(context: Context, appUpdateData: AppUpdateData): Intent =
            Intent(context, AppUpdateActivity::class.java)
                .putExtra(EXTRA_URL, appUpdateData.urlToOpen)
                .putExtra(EXTRA_CLOSEABLE, appUpdateData.isCloseable)
                .putExtra(EXTRA_AVAILABLE, appUpdateData.isAvailable)
    }
}
