/*
 * Shows the assistant's listening state in conversational mode. onCreateView inflates the layout
 * and binds the request text, the listening message and the root layout, then queues the injected
 * animator's entrance animation on the root layout. When the state ends, executeEndAnimation
 * animates the listening message out and calls the listener once the animator's callback runs. The
 * animator must be injected before that queued action runs, and updateRequest works only after the
 * views are bound.
 */
package com.elrefen.assistant.ui.views.conversational

import telefonica.de.blau.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elrefen.assistant.domain.model.AssistantState
import com.elrefen.assistant.ui.views.AssistantAnimatedFragment
import com.elrefen.assistant.ui.views.EndAnimationListener
import com.elrefen.assistant.ui.views.conversational.animation.ListeningStateAnimator
import com.elrefen.commons.analytics.Screen
import com.elrefen.commons.ui.BaseFragment
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.ioc.IoCFragment

class ConversationalModeListeningStateFragment : AssistantAnimatedFragment() {

    interface ListeningModeInjectionComponent : Injector<ConversationalModeListeningStateFragment>

    interface InjectionComponentProvider {
        val listeningModeInjectionComponent: ListeningModeInjectionComponent
    }

    companion object {
        fun getInstance(): BaseFragment {
            return ConversationalModeListeningStateFragment()
        }
    }

    private lateinit var request: TextView
    private lateinit var listeningMessage: TextView
    private lateinit var mainLayout: ConstraintLayout

    /**
     * Public and lateinit so injection can set it; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var animator: ListeningStateAnimator

    private fun mapViews(view: View) {
        request = view.findViewById(R.id.request)!!
        listeningMessage = view.findViewById(R.id.listeningMessage)!!
        mainLayout = view.findViewById(R.id.mainView)!!
        // Start the entrance animation once the layout has been laid out
        mainLayout.post { animator.startAnimation(mainLayout) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
           R.layout.fragment_assistant_conversational_state_listening, container,
            false
        )
        mapViews(view)
        return view
    }

    override fun onResume() {
        super.onResume()
        screenTransitionController.onScreenChanged(Screen.ASSISTANT_LISTENING)
    }

    override fun executeEndAnimation(
        newState: AssistantState,
        listener: EndAnimationListener
    ) {
        animator.endAnimation(listeningMessage) { listener.onFinish() }
    }

    /**
     * Replaces the shown request text while listening; calling it before onCreateView throws
     * because the view is still unbound.
     */
    fun updateRequest(text: String) {
        request.text = text
    }

    /**
     * The hosting IoCActivity must supply an InjectionComponentProvider, whose listening component
     * injects this fragment.
     */
    override fun buildInjectionComponent(ioCActivity: IoCActivity): Injector<out IoCFragment> {
        return ioCActivity.getComponentProvider(InjectionComponentProvider::class.java)
            .listeningModeInjectionComponent
    }
}
