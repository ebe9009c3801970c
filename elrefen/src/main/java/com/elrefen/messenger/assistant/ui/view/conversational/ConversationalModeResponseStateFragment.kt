/*
 * Shows one assistant answer, optionally under the question that produced it and with a loading
 * spinner. The companion factories store the request, the response and a loading flag in the
 * fragment arguments. onViewCreated reads them back, hides the title when there is no question
 * text and passes the response to the injected renderer. executeEndAnimation picks an exit
 * animation from the next state and reports completion through the listener.
 */
package com.elrefen.messenger.assistant.ui.view.conversational

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.elrefen.assistant.data.model.AssistantConversationResponse
import com.elrefen.assistant.data.model.AssistantRequest
import com.elrefen.assistant.domain.model.AssistantState
import com.elrefen.assistant.domain.model.ThinkingState
import com.elrefen.assistant.ui.views.AssistantAnimatedFragment
import com.elrefen.assistant.ui.views.EndAnimationListener
import com.elrefen.assistant.ui.views.conversational.ConversationResponseRenderer
import com.elrefen.assistant.ui.views.conversational.RequestFormatter
import com.elrefen.assistant.ui.views.conversational.animation.ResponseStateAnimator
import com.elrefen.commons.analytics.Screen
import com.elrefen.commons.ui.BaseFragment
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.ui.utils.getThemeColor

import javax.inject.Inject

import telefonica.de.blau.R

class ConversationalModeResponseStateFragment : AssistantAnimatedFragment() {

    /**
     * Field-injected and needed by onViewCreated, which formats the question and renders the
     * response.
     */
    @Inject
    lateinit var responseRenderer: ConversationResponseRenderer
    @Inject
    lateinit var requestFormatter: RequestFormatter
    @Inject
    lateinit var animator: ResponseStateAnimator

    /**
     * Bound in onViewCreated; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var questionView: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var responsesContainer: LinearLayout
    private lateinit var container: ConstraintLayout

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(
            R.layout.fragment_assistant_conversational_state_response,
            container,
            false
    )

    /**
     * The hosting IoC activity must provide an InjectionComponentProvider, and this fragment's
     * component is taken from it.
     */
    override fun buildInjectionComponent(ioCActivity: IoCActivity)
            : Injector<ConversationalModeResponseStateFragment> =
            ioCActivity.getComponentProvider(
                    InjectionComponentProvider::class.java
            ).getResponseStateInjectionComponent()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each !! requires the id to exist in the inflated layout, so a missing view throws
        // immediately.
        val divider = view.findViewById<View>(R.id.divider)!!
        questionView = view.findViewById(R.id.aura_response_text_title)!!
        responsesContainer = view.findViewById(R.id.responses_container)!!
        progressBar = view.findViewById(R.id.pbLoading)!!
        // SRC_IN keeps the spinner's shape but paints it in the theme's colorInverse. The safe
        // call skips tinting when there is no indeterminate drawable.
        progressBar.indeterminateDrawable?.setColorFilter(
                view.context.getThemeColor(R.attr.colorInverse),
                PorterDuff.Mode.SRC_IN
        )
        container = view.findViewById(R.id.container)!!

        // Arguments must come from a companion factory. The response cast and the Boolean cast
        // throw if they are absent, while the request may be null.
        val request = arguments?.getSerializable(QUESTION_KEY) as AssistantRequest?
        val response = arguments?.getSerializable(RESPONSE_KEY)
                as AssistantConversationResponse
        val showLoadingFeedback = arguments?.getBoolean(SHOW_LOADING_FEEDBACK_KEY) as Boolean
        // Example: getInstance(null, response) gives hide = true, so the divider and the question
        // both become GONE. A request with empty text does the same.
        val hide = shouldHideTitle(request)
        divider.visibility = if (hide) View.GONE else View.VISIBLE
        questionView.visibility = if (shouldHideTitle(request)) View.GONE else View.VISIBLE

        setInitialState(request, response, showLoadingFeedback)
    }

    private fun shouldHideTitle(request: AssistantRequest?) =
            request == null || request.request.isEmpty()

    private fun setInitialState(
            question: AssistantRequest?,
            response: AssistantConversationResponse,
            showLoadingFeedback: Boolean
    ) {
        // The text is set whenever a request exists, even when it is empty and the view is hidden.
        question?.run { questionView.text = requestFormatter.format(this.request) }
        progressBar.visibility = if (showLoadingFeedback) View.VISIBLE else View.GONE
        responseRenderer.addAssistantResponse(responsesContainer, response)
    }

    /**
     * ThinkingState animates the responses and the question away, and any other state animates the
     * whole container. In both branches the animator callback calls listener.onFinish.
     */
    override fun executeEndAnimation(newState: AssistantState, listener: EndAnimationListener) {
        if (newState is ThinkingState) {
            animator.endAnimationToThinking(
                    responsesContainer,
                    questionView
            ) { listener.onFinish() }
        } else {
            animator.endAnimation(
                    container
            ) { listener.onFinish() }
        }
    }

    interface InjectionComponentProvider {

        fun getResponseStateInjectionComponent(): ResponseStateInjectionComponent
    }

    companion object {

        /**
         * The factories write and onViewCreated reads the arguments under these keys.
         */
        private const val QUESTION_KEY = "question"
        private const val RESPONSE_KEY = "response"
        private const val SHOW_LOADING_FEEDBACK_KEY = "loading"

        /**
         * The request may be null, which hides the title; the spinner stays hidden.
         */
        fun getInstance(
                request: AssistantRequest?,
                response: AssistantConversationResponse
        ): BaseFragment = ConversationalModeResponseStateFragment().apply {
            arguments = Bundle().apply {
                putSerializable(QUESTION_KEY, request)
                putSerializable(RESPONSE_KEY, response)
                putBoolean(SHOW_LOADING_FEEDBACK_KEY, false)
            }
        }

        /**
         * Like getInstance, but the request is required and the spinner is shown.
         */
        fun getInstanceWithLoadingView(
                request: AssistantRequest,
                response: AssistantConversationResponse
        ): BaseFragment {
            return ConversationalModeResponseStateFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(QUESTION_KEY, request)
                    putSerializable(RESPONSE_KEY, response)
                    putBoolean(SHOW_LOADING_FEEDBACK_KEY, true)
                }
            }
        }
    }

    /**
     * Reports the response screen on every resume, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        screenTransitionController.onScreenChanged(Screen.ASSISTANT_RESPONSE)
    }

    interface ResponseStateInjectionComponent : Injector<ConversationalModeResponseStateFragment>
}
