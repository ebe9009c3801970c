/*
 * Shows the assistant's typing screen, where the user enters a request that is passed to the
 * hosting activity, which acts as the listener. When the view is created, the input is wired up,
 * filled from the pending-request argument, and an entry animation is posted. On resume the
 * keyboard opens and the typing screen is reported. On pause the keyboard closes and the field's
 * text is saved back through the listener. When the assistant leaves this state, the exit
 * animation depends on whether the new state is a thinking state, and the keyboard is hidden
 * either way.
 */
package com.elrefen.messenger.assistant.ui.view.conversational

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.constraintlayout.widget.ConstraintLayout
import com.annimon.stream.Optional
import com.elrefen.assistant.domain.model.AssistantState
import com.elrefen.assistant.domain.model.ThinkingState
import com.elrefen.assistant.ui.AssistantActionsListener
import com.elrefen.assistant.ui.AssistantEditText
import com.elrefen.assistant.ui.views.AssistantAnimatedFragment
import com.elrefen.assistant.ui.views.EndAnimationListener
import com.elrefen.assistant.ui.views.conversational.animation.WritingStateAnimator
import com.elrefen.commons.analytics.Screen
import com.elrefen.commons.ui.BaseFragment
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.ioc.IoCFragment
import com.elrefen.messenger.assistant.ui.view.AssistantMainActivity
import com.elrefen.messenger.ui.VoidTextWatcher
import com.elrefen.messenger.util.StringUtils
import telefonica.de.blau.R

class ConversationalModeWritingStateFragment : AssistantAnimatedFragment() {
    private lateinit var mainLayout: ConstraintLayout
    private lateinit var input: AssistantEditText
    private lateinit var titleText: TextView

    /**
     * Drives the entry animation posted from mapViews and both exit animations, so it must be
     * assigned before that posted call runs or the lateinit access throws.
     */
    lateinit var writingStateAnimator: WritingStateAnimator

    /**
     * Yields null while the fragment has no activity, so callers skip keyboard calls instead of
     * failing.
     */
    private fun getInputMethodManager(): InputMethodManager? {
        return if (activity != null) {
            activity?.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
        } else {
            null
        }
    }

    private fun hideKeyboard() {
        val inputMethodManager = getInputMethodManager()
        val view = view
        if (inputMethodManager != null && view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun mapViews(view: View) {
        titleText = view.findViewById(R.id.title)!!
        input = view.findViewById(R.id.request)!!
        input.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Send and done are handled alike: non-empty text clears focus and is forwarded, while
        // empty text is ignored.
        input.setOnEditorActionListener(OnEditorActionListener { editText, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                val text = editText.text.toString()
                if (StringUtils.isStringNotNullOrEmpty(text)) {
                    editText.clearFocus()
                    notifyMessageWritten(text)
                }
            }
            // Only send is consumed; for done, returning false leaves the action to the editor's
            // default handling.
            actionId == EditorInfo.IME_ACTION_SEND
        })
        input.setOnBackKeyPressedListener {
            val assistantActionsListener = assistantActionsListener
            assistantActionsListener?.onBackKeyPressedWhileWriting()
        }
        mainLayout = view.findViewById(R.id.mainView)!!
        // Deferred with post so the animator receives the layout after the current view setup has
        // finished.
        mainLayout.post { writingStateAnimator.startAnimation(mainLayout) }
    }

    /**
     * Closes the keyboard before handing the text to the listener, so it is gone by the time the
     * assistant reacts.
     */
    private fun notifyMessageWritten(question: String) {
        val inputMethodManager = getInputMethodManager()
        val view = view
        if (inputMethodManager != null && view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
        val assistantActionsListener = assistantActionsListener
        assistantActionsListener?.onTextWritten(question)
    }

    /**
     * Empty input is still reported, as an empty string, so the listener receives the field's
     * current contents on every pause.
     */
    private fun savePendingRequest() {
        val writtenText = input.text.toString()
        if (StringUtils.isStringNotNullOrEmpty(writtenText)) {
            val assistantActionsListener = assistantActionsListener
            assistantActionsListener?.onSavePendingRequest(writtenText)
        } else {
            val assistantActionsListener = assistantActionsListener
            assistantActionsListener?.onSavePendingRequest("")
        }
    }

    private fun showKeyboard() {
        input.requestFocus()
        val inputMethodManager = getInputMethodManager()
        inputMethodManager?.showSoftInput(input, 0)
    }

    /**
     * Resolves this fragment's injector through the activity's component provider for
     * InjectionComponentProvider.
     */
    override fun buildInjectionComponent(ioCActivity: IoCActivity): Injector<out IoCFragment> {
        return ioCActivity.getComponentProvider<InjectionComponentProvider>(
            InjectionComponentProvider::class.java
        )
            .writingModeInjectionComponent
    }

    override fun executeEndAnimation(newState: AssistantState, listener: EndAnimationListener) {
        // A thinking state animates the title out; any other state runs the cancelling animation
        // on the whole layout. Both call the listener's onFinish when done.
        if (newState is ThinkingState) {
            writingStateAnimator.endAnimation(titleText, listener::onFinish)
        } else {
            writingStateAnimator.endAnimationCancelling(
                mainLayout,
                listener::onFinish
            )
        }
        hideKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(
            R.layout.fragment_assistant_conversational_state_writing, container, false
        )
        mapViews(view)
        // Centres typed text and returns to start alignment when the field becomes empty.
        input.addTextChangedListener(object : VoidTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    input.gravity = Gravity.CENTER_HORIZONTAL
                } else {
                    input.gravity = Gravity.START
                }
            }
        })
        arguments?.let {
            // A missing key or null value becomes an empty string. Fragments made through instance
            // have no arguments and skip this block entirely.
            val pendingRequest = Optional.ofNullable(it.getString(PENDING_REQUEST_KEY)).orElse("")
            input.setText(pendingRequest)
        }
        return view
    }

    override fun onPause() {
        hideKeyboard()
        // Runs while the view still exists, so input can be read and its text saved before the
        // fragment stops.
        savePendingRequest()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Requests focus first so the soft keyboard opens for the input field.
        showKeyboard()
        screenTransitionController.onScreenChanged(Screen.ASSISTANT_TYPING)
    }

    /**
     * The activity is cast to AssistantMainActivity on each access, so the listener is null while
     * the fragment is detached.
     */
    private val assistantActionsListener: AssistantActionsListener?
        get() = activity as AssistantMainActivity?

    interface InjectionComponentProvider {
        val writingModeInjectionComponent: WritingModeInjectionComponent
    }

    interface WritingModeInjectionComponent : Injector<ConversationalModeWritingStateFragment>

    companion object {
        private const val PENDING_REQUEST_KEY = "pending_request"

        /**
         * Stores the request under the key that onCreateView reads back into the input field.
         */
        fun getInstanceWithPendingRequest(pendingRequest: String): BaseFragment {
            return ConversationalModeWritingStateFragment().apply {
                arguments = Bundle().apply {
                    putString(PENDING_REQUEST_KEY, pendingRequest)
                }
            }
        }

        /**
         * Each access builds a new fragment without arguments, so its input starts empty.
         */
        val instance: BaseFragment
            get() {
                return ConversationalModeWritingStateFragment()
            }
    }
}
