/*
 * Shows the assistant's error screen: the failed question as a title, an error message and one
 * action button. getInstance stores the error and the request in the fragment's arguments, and
 * onViewCreated reads them back and hands them to the presenter, which then calls the show and
 * hide methods and speech. Clicks and spoken text go to the host activity only if it implements
 * AssistantActionsListener; otherwise they are dropped. The presenter and animator are lateinit
 * and must be injected, through the component from buildInjectionComponent, before onViewCreated
 * runs.
 */
package com.elrefen.messenger.assistant.ui.view.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elrefen.assistant.data.model.AssistantRequest
import com.elrefen.assistant.data.model.exceptions.AssistantError
import com.elrefen.assistant.domain.model.AssistantState
import com.elrefen.assistant.ui.AssistantActionsListener
import com.elrefen.assistant.ui.ErrorRetryAction
import com.elrefen.assistant.ui.presenter.AssistantErrorPresenter
import com.elrefen.assistant.ui.presenter.AssistantErrorView
import com.elrefen.assistant.ui.views.AssistantAnimatedFragment
import com.elrefen.assistant.ui.views.EndAnimationListener
import com.elrefen.assistant.ui.views.conversational.animation.ErrorStateAnimator
import com.elrefen.commons.analytics.Screen
import com.elrefen.commons.ui.BaseFragment
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.lordalin.platform.commons.compat.getSerializableCompat
import telefonica.de.blau.R

/** The assistant's error state: what went wrong with the question, and a button to retry or fix it. */
class AssistantErrorStateFragment : AssistantAnimatedFragment(), AssistantErrorView {

    interface ErrorStateInjectionComponent : Injector<AssistantErrorStateFragment>

    /**
     * The host IoCActivity supplies this provider, and buildInjectionComponent looks it up by
     * class.
     */
    interface InjectionComponentProvider {
        val errorStateInjectionComponent: ErrorStateInjectionComponent
    }

    /**
     * Read in onViewCreated, so it must be injected first or lateinit throws.
     */
    internal lateinit var presenter: AssistantErrorPresenter
    internal lateinit var animator: ErrorStateAnimator

    private lateinit var container: ConstraintLayout
    private lateinit var title: TextView
    private lateinit var message: TextView
    private lateinit var retryButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_assistant_error_state, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each lookup throws at once if the inflated layout lacks that id.
        container = view.findViewById(R.id.container)!!
        title = view.findViewById(R.id.request)!!
        message = view.findViewById(R.id.error_message)!!
        retryButton = view.findViewById(R.id.retry_button)!!
        // Both values are written by getInstance; a fragment built any other way has no arguments,
        // and requireArguments throws.
        val error = requireArguments().getSerializableCompat(ERROR_KEY, AssistantError::class.java)!!
        val request = requireArguments().getSerializableCompat(REQUEST_KEY, AssistantRequest::class.java)!!
        presenter.onCreate(this, error, request)
        // Posting queues the entry animation behind the current view work, after the presenter has
        // filled the views.
        container.post { animator.startAnimation(container) }
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, not only the first.
        screenTransitionController.onScreenChanged(Screen.ASSISTANT_ERROR)
    }

    override fun showTitle(title: String) {
        this.title.text = title
        // Needed because hideTitle sets GONE, and a later showTitle must undo it.
        this.title.visibility = View.VISIBLE
    }

    override fun hideTitle() {
        title.visibility = View.GONE
    }

    override fun showErrorMessage(message: String) {
        this.message.text = message
    }

    override fun showRetryButton(retryAction: ErrorRetryAction) = showButton(retryAction)

    /**
     * Same button as showRetryButton; only the presenter's choice of action tells them apart.
     */
    override fun showDeepLinkButton(retryAction: ErrorRetryAction) = showButton(retryAction)

    private fun showButton(retryAction: ErrorRetryAction) {
        retryButton.setText(retryAction.textId)
        retryButton.visibility = View.VISIBLE
        // Each call replaces the previous listener, so only the latest action's retryType is sent.
        retryButton.setOnClickListener { (activity as? AssistantActionsListener)?.onErrorRetry(retryAction.retryType) }
    }

    override fun speech(text: String) {
        (activity as? AssistantActionsListener)?.speakError(text)
    }

    override fun executeEndAnimation(newState: AssistantState, listener: EndAnimationListener) {
        // newState is not used; the listener finishes only when the animator's end callback runs.
        animator.endAnimation(container) { listener.onFinish() }
    }

    override fun buildInjectionComponent(ioCActivity: IoCActivity): Injector<AssistantErrorStateFragment> =
        ioCActivity.getComponentProvider(InjectionComponentProvider::class.java).errorStateInjectionComponent

    companion object {
        /**
         * Shared by getInstance and onViewCreated, so a key changed in one place must change in
         * both.
         */
        private const val ERROR_KEY = "error"
        private const val REQUEST_KEY = "request"

        fun getInstance(error: AssistantError, request: AssistantRequest): BaseFragment =
            AssistantErrorStateFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ERROR_KEY, error)
                    putSerializable(REQUEST_KEY, request)
                }
            }
    }
}
