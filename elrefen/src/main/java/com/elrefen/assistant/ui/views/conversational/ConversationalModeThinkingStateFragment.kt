/*
 * Shows the assistant's thinking state for one AssistantRequest. getInstance stores the request in
 * the arguments, and onCreate reads it back. onViewCreated then binds the views, hides the request
 * title when needed, schedules the entrance animation and sets the text. It also posts a delayed
 * runnable on tvRequest that reveals the thinking feedback after a timeout, and onDestroyView
 * removes it. The exit animation plays only if that feedback became visible, so a quick state
 * change finishes at once.
 */
package com.elrefen.assistant.ui.views.conversational

import telefonica.de.blau.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import com.lordalin.platform.commons.compat.getSerializableCompat
import com.elrefen.assistant.data.model.AssistantRequest
import com.elrefen.assistant.domain.model.AssistantState
import com.elrefen.assistant.ui.views.AssistantAnimatedFragment
import com.elrefen.assistant.ui.views.EndAnimationListener
import com.elrefen.assistant.ui.views.conversational.animation.ThinkingStateAnimator
import com.elrefen.commons.analytics.Screen
import com.elrefen.commons.ui.BaseFragment
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import java.util.concurrent.TimeUnit

class ConversationalModeThinkingStateFragment : AssistantAnimatedFragment() {

    interface ThinkingStateInjectionComponent : Injector<ConversationalModeThinkingStateFragment>

    interface InjectionComponentProvider {
        val thinkingStateInjectionComponent: ThinkingStateInjectionComponent
    }

    companion object {
        /**
         * 4 seconds, so 4000 ms before the thinking feedback appears.
         */
        private val THINKING_FEEDBACK_DELAY = TimeUnit.SECONDS.toMillis(4L)
        private const val REQUEST_KEY = "tvRequest"

        fun getInstance(request: AssistantRequest): BaseFragment {
            val thinkingState = ConversationalModeThinkingStateFragment()
            val bundle = Bundle()
            bundle.putSerializable(REQUEST_KEY, request)
            thinkingState.arguments = bundle
            return thinkingState
        }
    }

    internal lateinit var requestFormatter: RequestFormatter
    internal lateinit var animator: ThinkingStateAnimator

    private lateinit var divider: View
    private lateinit var request: AssistantRequest
    private lateinit var tvRequest: TextView
    private lateinit var tvThinking: TextView
    private lateinit var container: ConstraintLayout

    // Reveals the "thinking" feedback when the response takes too long
    private val showFeedbackRunnable = Runnable {
        TransitionManager.beginDelayedTransition(container)
        tvThinking.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The double-bang throws if the fragment was not built through getInstance, because the
        // arguments or the request key would be missing.
        request = arguments?.getSerializableCompat(REQUEST_KEY, AssistantRequest::class.java)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
           R.layout.fragment_assistant_conversational_state_thinking, container, false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The runnable was posted on tvRequest, so it must be removed from the same view. This
        // stops it touching views after the view is destroyed.
        tvRequest.removeCallbacks(showFeedbackRunnable)
    }

    override fun onResume() {
        super.onResume()
        screenTransitionController.onScreenChanged(Screen.ASSISTANT_THINKING)
    }

    /**
     * mapViews must run first, because paintViews and runAnimations read the lateinit views it
     * assigns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapViews(view)
        paintViews()
        runAnimations()
    }

    private fun mapViews(view: View) {
        divider = view.findViewById(R.id.divider)!!
        tvRequest = view.findViewById(R.id.textViewRequest)!!
        tvThinking = view.findViewById(R.id.tvThinking)!!
        container = view.findViewById(R.id.container)!!
    }

    private fun paintViews() {
        // Only a MESSAGE request with non-empty text keeps the title visible. For example, a
        // MESSAGE with "" and any other type are both made INVISIBLE.
        if (request.type === AssistantRequest.Type.MESSAGE) {
            if (shouldHideTitle(request)) {
                tvRequest.visibility = View.INVISIBLE
            }
        } else {
            tvRequest.visibility = View.INVISIBLE
        }
    }

    private fun shouldHideTitle(request: AssistantRequest?): Boolean {
        return request == null || request.request.isEmpty()
    }

    private fun runAnimations() {
        // Deferred until the divider is laid out. When the title is hidden, nothing is animated
        // and the divider keeps its layout visibility.
        divider.post {
            if (!shouldHideTitle(request)) {
                if (request.type === AssistantRequest.Type.MESSAGE) {
                    animator.startAnimation(divider)
                } else {
                    divider.visibility = View.VISIBLE
                    animator.startAnimationFromResponse(tvRequest)
                }
            }
        }

        // This runs before the posted block, so the text is formatted and set before any animation
        // starts.
        setInitialState()
    }

    private fun setInitialState() {
        tvRequest.text = requestFormatter.format(request.request)

        // If the state lasts past THINKING_FEEDBACK_DELAY, tvThinking fades in through the delayed
        // transition.
        tvRequest.postDelayed(showFeedbackRunnable, THINKING_FEEDBACK_DELAY)
    }

    override fun executeEndAnimation(
        newState: AssistantState,
        listener: EndAnimationListener
    ) {
        // If the state changes before the delay expires, tvThinking is still hidden and the
        // listener finishes immediately without an animation.
        if (tvThinking.visibility == View.VISIBLE) {
            animator.endAnimation(tvThinking) { listener.onFinish() }
        } else {
            listener.onFinish()
        }
    }

    override fun buildInjectionComponent(ioCActivity: IoCActivity): Injector<ConversationalModeThinkingStateFragment> {
        return ioCActivity.getComponentProvider(InjectionComponentProvider::class.java)
            .thinkingStateInjectionComponent
    }
}
