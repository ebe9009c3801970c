/*
 * Connects the eSIM flow screen to its view model and redraws the screen each time the view
 * model's status changes. onCreate must run first: it sets the lateinit view model, renders the
 * current status at once and then observes later changes. Loading finishes the activity, and
 * ResolvableError launches a separate resolution activity with the status's intent. Any other
 * status clears both containers, draws new views there and updates the progress button, the
 * toolbar and the back handling. The lifecycle and result methods pass their calls straight to the
 * view model.
 */
package com.elrefen.esim.ui

import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.lordalin.mistica.button.ProgressButton
import com.elrefen.core.util.ResourceProvider
import telefonica.de.blau.R
import com.elrefen.esim.databinding.EsimFlowActivityBinding
import com.elrefen.esim.system.StartResolvableErrorActivity
import com.elrefen.ui.common.component.feedback.FeedbackProvider

internal class EsimFlowView(
    private val viewModelProvider: EsimFlowViewModel.Provider,
    private val esimFlowFeedbackRenderer: EsimFlowFeedbackRenderer,
    private val esimFlowContentRenderer: EsimFlowContentRenderer,
    private val feedbackProvider: FeedbackProvider,
    private val startResolvableErrorActivity: StartResolvableErrorActivity,
    private val resourceProvider: ResourceProvider
) {

    companion object {
        const val ZERO = 0
    }

    private lateinit var viewModel: EsimFlowViewModel
    /**
     * Set only by configureOnBackPressedBehaviour, so onBackPressed needs a status other than
     * Loading or ResolvableError to have been rendered first.
     */
    private lateinit var onBackPressedDependingOnState: () -> Unit

    fun onCreate(
        activity: EsimFlowActivity,
        contentContainer: ViewGroup,
        feedbackContainer: ViewGroup,
        binding: EsimFlowActivityBinding,
        msisdn: String?,
        activationCode: String,
        afterInstallEsimUrl: String
    ) {

        // The view model gets the activity plus the msisdn, activation code and URL from the
        // caller, and every later call uses this instance.
        viewModel = viewModelProvider.of(activity, msisdn, activationCode, afterInstallEsimUrl)
        // Gives the data-binding layout the same view model, so bound views and rendered views
        // read the same state.
        binding.viewModel = viewModel
        // Render the current status right away, then follow every change
        var initialStatus: Status? = null
        viewModel.status.apply {
            // observe also delivers the latest value once the activity is started; that first
            // delivery is skipped when it is the status already rendered here.
            value?.let { status ->
                initialStatus = status
                renderStatus(status, activity, contentContainer, feedbackContainer)
            }
        }.observe(activity) { status ->
            val alreadyRendered = status === initialStatus
            // Cleared after the first delivery, so if the same instance is emitted again later it
            // is rendered.
            initialStatus = null
            if (!alreadyRendered) {
                renderStatus(status, activity, contentContainer, feedbackContainer)
            }
        }

        // Called after the observer is registered, so any status the view model sets here reaches
        // renderStatus.
        viewModel.onCreate()
    }

    private fun renderStatus(
        status: Status,
        activity: EsimFlowActivity,
        contentContainer: ViewGroup,
        feedbackContainer: ViewGroup
    ) {
        when (status) {
            Status.Loading ->
                activity.finish()

            is Status.ResolvableError ->
                startResolvableErrorActivity(status.originalIntent)

            else -> {
                // Both containers are emptied before each render, so views from the previous
                // status never stay beside the new ones.
                contentContainer.removeAllViews()
                feedbackContainer.removeAllViews()
                viewModel.onViewChanged()

                when (status) {
                    is Status.Content ->
                        esimFlowContentRenderer.render(contentContainer, viewModel)

                    is Status.ResolvableError ->
                        esimFlowContentRenderer.render(contentContainer, viewModel)

                    is Status.Error ->
                        esimFlowFeedbackRenderer.render(feedbackContainer, viewModel)

                    is Status.Success ->
                        esimFlowFeedbackRenderer.render(feedbackContainer, viewModel)

                    Status.Loading ->
                        Unit
                }

                // These steps run for every status in this branch. Each one reads only the
                // status's own fields.
                renderButton(status, activity)
                renderTitle(status.statusBarTitle, activity)
                configureOnBackPressedBehaviour(status)
                renderActionBar(activity, status)
            }
        }
    }

    private fun configureOnBackPressedBehaviour(status: Status) {
        // While Content is shown, Back asks the user to confirm before leaving. For other
        // statuses, Back goes straight to the view model's close handling.
        onBackPressedDependingOnState = if (status is Status.Content) {
            { showConfirmationToExitDialog() }
        } else {
            { viewModel.onClosePressed() }
        }
    }

    private fun renderActionBar(activity: EsimFlowActivity, status: Status) {
        val toolbar: Toolbar = activity.findViewById(R.id.action_bar)!!
        // When the title is hidden, the toolbar gets a single space as its title.
        toolbar.title = if (status.statusBarShowTitle) {
            activity.getString(R.string.esim_flow_statusbar_title)
        } else {
            " "
        }
        activity.setSupportActionBar(toolbar)
        // CLOSE passes true to setActionBarHomeButton. Any other value except HIDDEN passes false.
        // HIDDEN skips both calls.
        if (status.statusBarShowCloseButton != HomeButton.HIDDEN) {
            activity.setDefaultBackButtonActionEnabled(true)
            activity.setActionBarHomeButton(
                status.statusBarShowCloseButton == HomeButton.CLOSE,
                false
            )
        } else {
            // Removing the icon leaves the toolbar with no navigation button for this status.
            toolbar.navigationIcon = null
        }
    }

    private fun renderButton(status: Status, activity: EsimFlowActivity) {
        when (status) {
            is Status.Content -> {
                val buttonVo = status.buttonVO
                val button: ProgressButton = activity.findViewById(R.id.esim_flow_button)!!
                // Example: with inProgress true and text set, the button shows that text with a
                // loading indicator. With inProgress false, any loading state is hidden.
                if (buttonVo.inProgress) {
                    button.setLoadingText(buttonVo.text)
                    button.showLoading()
                } else {
                    button.hideLoading()
                }
            }

            is Status.ResolvableError -> {
                val buttonVo = status.buttonVO
                val button: ProgressButton = activity.findViewById(R.id.esim_flow_button)!!
                if (buttonVo.inProgress) {
                    button.setLoadingText(buttonVo.text)
                    button.showLoading()
                } else {
                    button.hideLoading()
                }
            }
            Status.Loading -> {
            }
            is Status.Error -> {
            }
            is Status.Success -> {
            }
        }
    }

    private fun renderTitle(titleRes: Int?, activity: FragmentActivity) {
        val toolbar = activity.findViewById<Toolbar>(R.id.action_bar)!!
        // A null resource id clears the title instead of keeping the one from the previous status.
        if (titleRes != null) {
            toolbar.title = resourceProvider.getString(titleRes)
        } else {
            toolbar.title = ""
        }
    }

    private fun showConfirmationToExitDialog() {
        // The positive button passes the choice to the view model. The negative button only
        // dismisses the dialog and leaves the flow as it is.
        feedbackProvider.alertDialog(R.string.esim_flow_error_close_dialog_body)
            .setTitle(R.string.esim_flow_error_close_dialog_title)
            .setPositiveButton(R.string.esim_flow_error_close_dialog_close) { _, _ ->
                viewModel.onDialogClosePressed()
            }
            .setNegativeButton(R.string.esim_flow_error_close_dialog_stay) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Only the request and result codes are passed on. The result data is not.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        viewModel.onActivityResult(requestCode, resultCode)
    }

    fun onBackPressed() {
        // Runs whichever handler the most recently rendered status set up.
        onBackPressedDependingOnState()
    }

    fun onResume() {
        viewModel.onResume()
    }

    fun onStart() {
        viewModel.onStart()
    }

    fun onStop() {
        viewModel.onStop()
    }
}
