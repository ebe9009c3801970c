/*
 * Shows the assistant's initial conversational screen: it inflates its layout, starts an entry
 * animation once the view is posted, and lets the presenter push assistant replies that
 * ConversationResponseRenderer draws into the initial-state container. Dependencies are injected
 * through a component that the hosting activity must supply via InjectionComponentProvider. The
 * opening flag travels in the arguments set by getInstance.
 */
package com.elrefen.assistant.ui.views.conversational

import telefonica.de.blau.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elrefen.assistant.data.model.AssistantConversationResponse
import com.elrefen.assistant.domain.model.AssistantState
import com.elrefen.assistant.ui.AssistantInitialStateView
import com.elrefen.assistant.ui.presenter.AssistantInitialStatePresenter
import com.elrefen.assistant.ui.views.AssistantAnimatedFragment
import com.elrefen.assistant.ui.views.EndAnimationListener
import com.elrefen.assistant.ui.views.conversational.animation.InitialStateAnimator
import com.elrefen.commons.analytics.Screen
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.ui.BaseFragment
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity

import javax.inject.Inject

class ConversationalModeInitialStateFragment : AssistantAnimatedFragment(), AssistantInitialStateView {

    @Inject
    lateinit var presenter: AssistantInitialStatePresenter
    @Inject
    lateinit var jobDispatcher: JobDispatcher
    @Inject
    lateinit var initialStateAnimator: InitialStateAnimator
    @Inject
    lateinit var responseRenderer: ConversationResponseRenderer

    private var isOpeningMode = false

    interface InjectionComponentProvider {
        val initialStateInjectionComponent: InitialStateInjectionComponent
    }

    override fun buildInjectionComponent(ioCActivity: IoCActivity): Injector<ConversationalModeInitialStateFragment> =
        ioCActivity.getComponentProvider(InjectionComponentProvider::class.java).initialStateInjectionComponent

    /**
     * newState is not used; the listener finishes only when the animator's end callback runs.
     */
    override fun executeEndAnimation(
        newState: AssistantState,
        listener: EndAnimationListener
    ) {
        initialStateAnimator.endAnimation(view) {
            listener.onFinish()
        }
    }

    /**
     * If the view is gone or lacks the container, the response is dropped without error.
     */
    override fun addResponse(response: AssistantConversationResponse) {
        view?.findViewById<ViewGroup>(R.id.initialStateContainer)?.let {
            responseRenderer.addAssistantResponse(it, response)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_assistant_conversational_state_initial, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        // The presenter gets this fragment as its view here and is released in onDestroy.
        presenter.onCreate(this)
    }

    override fun onResume() {
        super.onResume()
        // Reports the welcome screen on each resume, then rereads the opening flag; null arguments
        // leave it unchanged, and arguments lacking the key set it to false.
        screenTransitionController.onScreenChanged(Screen.ASSISTANT_WELCOME)
        arguments?.let {
            isOpeningMode = it.getBoolean(OPENING_KEY)
        }
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    private fun initViews(view: View) {
        // The posted runnable reads isOpeningMode when it runs, not when it is posted.
        view.post {
            initialStateAnimator.startAnimation(view, isOpeningMode)
        }
    }

    interface InitialStateInjectionComponent : Injector<ConversationalModeInitialStateFragment> {
    }

    companion object {
        const val OPENING_KEY = "opening"

        /**
         * Stores the flag under OPENING_KEY so onResume can read it back.
         */
        fun getInstance(isOpeningMode: Boolean): BaseFragment {
            return ConversationalModeInitialStateFragment().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putBoolean(OPENING_KEY, isOpeningMode)
                }
            }
        }
    }
}
