/*
 * Hosts the assistant screen as a single activity that shows one fragment at a time in the
 * assistant container, under the tag "activeFragment", above an assistant bar whose buttons and
 * animations follow the current state. The presenter drives the screen through setState, which
 * swaps fragments, and updateAssistantBar, which changes the bar. User input from the fragments,
 * the bar, speech callbacks and the swipe-to-close view goes back to the presenter. Before a swap,
 * an outgoing animated fragment plays its end animation. animationRunning and pendingState are
 * shared by setState, transitionToFragment and the ThinkingState branch, so a state that arrives
 * during the animation is recorded rather than shown. The first state comes from the intent extra
 * on first creation, from the saved bundle after recreation, and from onNewIntent when the running
 * activity is reused.
 */
package com.elrefen.messenger.assistant.ui.view

import OKL.ActionClickListener
import OKL.AppInjectionComponent
import OKL.OpenSupportConversationTask
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.TransitionInflater
import android.transition.TransitionSet
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.lordalin.mistica.util.background.GradientBackgroundFactory
import com.lordalin.platform.commons.compat.getSerializableCompat
import com.elrefen.assistant.data.model.AssistantConversationResponse
import com.elrefen.assistant.data.model.AssistantRequest
import com.elrefen.assistant.data.model.MessageRequest
import com.elrefen.assistant.data.model.exceptions.AssistantError
import com.elrefen.assistant.data.model.exceptions.HandoverAssistantError
import com.elrefen.assistant.data.model.exceptions.mapToAssistantError
import com.elrefen.assistant.domain.model.AssistantState
import com.elrefen.assistant.domain.model.ConversationInitialState
import com.elrefen.assistant.domain.model.DiscoverabilityState
import com.elrefen.assistant.domain.model.ErrorState
import com.elrefen.assistant.domain.model.ListeningState
import com.elrefen.assistant.domain.model.ShowingResponseState
import com.elrefen.assistant.domain.model.ThinkingState
import com.elrefen.assistant.domain.model.UnknownState
import com.elrefen.assistant.domain.model.WritingState
import com.elrefen.assistant.permissions.AssistantMicrophoneHandler
import com.elrefen.assistant.permissions.AssistantMicrophoneHandlerProvider
import com.elrefen.assistant.ui.AssistantActionsListener
import com.elrefen.assistant.ui.AssistantMainView
import com.elrefen.assistant.ui.RetryType
import com.elrefen.assistant.ui.assistantbar.AssistantBar
import com.elrefen.assistant.ui.views.AssistantAnimatedFragment
import com.elrefen.assistant.ui.views.EndAnimationListener
import com.elrefen.assistant.ui.views.GestureListener
import com.elrefen.assistant.ui.views.SwipeDownDetectorView
import com.elrefen.assistant.ui.views.conversational.ConversationalModeInitialStateFragment
import com.elrefen.assistant.ui.views.conversational.ConversationalModeListeningStateFragment
import com.elrefen.assistant.ui.views.conversational.ConversationalModeThinkingStateFragment
import com.elrefen.commons.exhaustive
import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.log.Logger
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.commons.ui.BaseFragment
import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.messenger.assistant.ui.presenter.AssistantMainPresenter
import com.elrefen.messenger.assistant.ui.view.conversational.ConversationalModeResponseStateFragment
import com.elrefen.messenger.assistant.ui.view.conversational.ConversationalModeWritingStateFragment
import com.elrefen.messenger.assistant.ui.view.discoverability.DiscoverabilityModeFragment
import com.elrefen.messenger.assistant.ui.view.error.AssistantErrorStateFragment
import com.elrefen.messenger.core.ioc.ApplicationInjectionComponent
import com.elrefen.messenger.permissions.SystemPermissionRequestCode
import com.elrefen.messenger.permissions.action.StartSystemSettingsActivityAction
import com.elrefen.messenger.support.chat.ui.actioncommand.OpenSupportConversationActionCommand
import com.elrefen.messenger.ui.component.view.actions.ActionCommand
import com.elrefen.statistics.analytics.SupportConversationAnalyticsTracker
import dagger.Lazy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import telefonica.de.blau.R

/**
 * Acts both as the presenter's view and as the listener for fragment and bar events, so most
 * overrides only forward to the presenter or the bar.
 */
class AssistantMainActivity : BaseActivity(), AssistantMainView, AssistantActionsListener {

    /**
     * Root view of the layout; it gets the gradient background and, when the presenter asks, a
     * click action over the whole screen.
     */
    private var mainView: View? = null

    private var assistantBar: AssistantBar? = null

    /**
     * Created on the first microphone tap or on the first permission result, whichever comes
     * first. It is then kept, so the handler that asked for the permission also receives the
     * result.
     */
    private var microphoneHandler: AssistantMicrophoneHandler? = null
    /**
     * Set by a scroll on the swipe-to-close view; it decides whether a close is reported to the
     * presenter as a tap or as a scroll.
     */
    private var scrolled = false
    /**
     * True from the start of an outgoing fragment's end animation until that animation's onFinish;
     * while it is true, setState only records the state.
     */
    private var animationRunning = false
    /**
     * Holds the most recent state received during an animation; a later one overwrites an earlier
     * one. It is cleared when setState goes on to show a state.
     */
    internal var pendingState: AssistantState? = null

    @Inject
    lateinit var presenter: AssistantMainPresenter

    @Inject
    lateinit var assistantMicrophoneHandlerProvider: Lazy<AssistantMicrophoneHandlerProvider>

    @Inject
    lateinit var startSystemSettingsActivityAction: StartSystemSettingsActivityAction

    @Inject
    lateinit var jobDispatcher: JobDispatcher

    @Inject
    lateinit var supportConversationAnalyticsTracker: SupportConversationAnalyticsTracker

    /**
     * The cast assumes the application component is an ApplicationInjectionComponent; any other
     * type fails here with a ClassCastException.
     */
    override fun buildInjectionComponent(appInjectionComponent: AppInjectionComponent): Injector<out IoCActivity> {
        return (appInjectionComponent as ApplicationInjectionComponent)
            .getAssistantMainActivity(AppActivityModule(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_assistant)
        mainView = findViewById(R.id.main_assistant_view)
        assistantBar = findViewById(R.id.assistant_bar)
        (findViewById<View>(R.id.swipeToClose) as SwipeDownDetectorView).also {
            it.setListener(
                object : GestureListener.Listener {
                    override fun onSingleTapUpGesture() {
                        // A tap-up that ends a scroll only clears the flag and is not reported as
                        // a close tap; in both cases the activity then closes.
                        if (scrolled) scrolled = false else presenter.onCloseTap()
                        closeActivity()
                    }

                    override fun onTouch(event: MotionEvent) {
                        // The release of a finger after a scroll is reported to the presenter as a
                        // scroll close; scrolled is not cleared on this path.
                        if (event.action == MotionEvent.ACTION_UP && scrolled) {
                            presenter.onCloseScroll()
                            closeActivity()
                        }
                    }

                    override fun onScrollGesture() {
                        scrolled = true
                    }
                }
            )

        }
        mainView?.background = GradientBackgroundFactory.getBackground(this)

        // On first creation the starting state is read from the launch intent, as put there by the
        // companion's intent builders.
        if (savedInstanceState == null) {
            val state = intent.getSerializableCompat(STATE_EXTRA_KEY, AssistantState::class.java)
            presenter.create(this, state)
        } else {
            // After recreation the state saved by onSaveInstanceState is used instead of the
            // intent, so a state reached after launch is not reset to the launch state.
            presenter.restore(this, savedInstanceState.getSerializableCompat(STATE_VIEW_KEY, AssistantState::class.java))
        }

        // The callback stays enabled. The presenter handles back first, and only when it returns
        // false does back close the activity with the slide-down animation.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) { override fun handleOnBackPressed() {
                if (!presenter.onBackPressedManaged()) {
                    closeActivity()
                }
            } }
        )
    }

    /**
     * When the activity is reused, the new intent's state goes to restartView. getIntent still
     * returns the original intent because setIntent is not called.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val state = intent.getSerializableCompat(STATE_EXTRA_KEY, AssistantState::class.java)
        presenter.restartView(state)
    }

    /**
     * Starts the end animations of the bar and of an animated active fragment, but calls finish
     * right away without waiting for them.
     */
    fun closeActivity() {
        val fragment = supportFragmentManager.findFragmentByTag(TAG_ACTIVE_FRAGMENT)
        if (fragment is AssistantAnimatedFragment) {
            assistantBar?.executeEndAnimation()
            fragment.executeEndAnimation(
                presenter.currentState,
                object : EndAnimationListener {
                    override fun onFinish() {
                        // The activity is already finishing, nothing left to do.
                    }
                }
            )
        }
        finish()
        // 0 means no enter animation; the closing activity slides down.
        overridePendingTransition(0, R.anim.close_assistant_slide_down)
    }

    @Inject
    lateinit var openSupportConversationActionCommand: OpenSupportConversationActionCommand

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        // The presenter is stopped before the framework's onStop, mirroring start after
        // super.onStart.
        presenter.stop()
        super.onStop()
    }

    override fun onPause() {
        presenter.pause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the presenter's current state, not the fragment, under the key that onCreate reads
        // on recreation.
        outState.putSerializable(STATE_VIEW_KEY, presenter.currentState)
    }

    override fun setState(state: AssistantState) {
        Logger.i(TAG, "Set state: $state")
        // While an end animation runs, nothing is shown; only the latest state is kept in
        // pendingState.
        if (animationRunning) {
            Logger.i(TAG, "Animation is running")
            pendingState = state
            return
        }
        pendingState = null

        // Starts no fragment transaction once the activity is finishing, for example after
        // closeActivity.
        if (isFinishing) return
        when (state) {
            is DiscoverabilityState -> transitionToFragment(DiscoverabilityModeFragment.getInstance())
            is ConversationInitialState -> transitionToFragment(ConversationalModeInitialStateFragment.getInstance(state.isOpeningMode))
            is ListeningState -> transitionToFragment(ConversationalModeListeningStateFragment.getInstance())
            is WritingState -> {
                // The keyboard starts hidden, and the window pans rather than resizes when the
                // keyboard opens.
                window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                )
                // Text saved earlier through onSavePendingRequest is passed on, so the writing
                // fragment can be created with it; without it the shared plain instance is used.
                transitionToFragment(
                    presenter.pendingRequest?.let { ConversationalModeWritingStateFragment.getInstanceWithPendingRequest(it) }
                        ?: ConversationalModeWritingStateFragment.instance
                )
            }
            is ThinkingState ->
                ConversationalModeThinkingStateFragment.getInstance(presenter.lastRequest).also { fragment ->
                    supportFragmentManager.findFragmentByTag(TAG_ACTIVE_FRAGMENT).run {
                        // When the outgoing fragment is animated, the thinking fragment is shown
                        // only after the end animation. The outgoing fragment is passed as the
                        // source of the shared request view.
                        if (this is AssistantAnimatedFragment) {
                            animationRunning = true
                            executeEndAnimation(presenter.currentState, object : EndAnimationListener {
                                override fun onFinish() {
                                    // this@run is the outgoing fragment; its request view, if any,
                                    // is the one shared with the thinking fragment.
                                    showFragmentWithSharedTransition(
                                        fragment = fragment,
                                        sharingFragment = this@run
                                    )
                                    Logger.i(TAG, "onAnimationFinished ${pendingState}")
                                    animationRunning = false

                                    // When a state arrived during the animation, a support
                                    // conversation task is dispatched 500 ms later under
                                    // TAG_OPENSUPPORTCHAT. pendingState itself is not shown or
                                    // cleared here.
                                    if (pendingState != null) {
                                        jobDispatcher.execute(
                                            JobConfig.newInstance().afterMillis(500).withTag(TAG_OPENSUPPORTCHAT),
                                            OpenSupportConversationTask(this@AssistantMainActivity, 1)
                                        )
                                    }
                                }
                            })
                        } else {
                            // A null or non-animated active fragment skips the end animation. With
                            // null, the shared-transition method falls back to a plain
                            // showFragment.
                            showFragmentWithSharedTransition(fragment, this)
                        }
                    }
                }
            is ShowingResponseState -> {
                val request = state.request
                val response = state.response
                // Clears the bar's keyboard and discoverability highlights and enables all actions
                // before the response fragment replaces the current one.
                resetBarHighlights()
                transitionToFragment(
                    ConversationalModeResponseStateFragment.getInstance(request, response)
                )
            }
            is ErrorState -> {
                val assistantError = state.error
                val request = state.request
                val fragment: BaseFragment =
                    AssistantErrorStateFragment.getInstance(assistantError, request)
                // The bar animates back to the microphone and drops its highlights only while it
                // is enabled; a disabled bar is left as it is.
                assistantBar?.run {
                    if (!isDisabled()) {
                        animateToMicrophone()
                        resetBarHighlights()
                    }
                }
                transitionToFragment(fragment)
            }
            // UnknownState changes nothing on screen, though pendingState has already been cleared
            // above.
            UnknownState -> { }
        }.exhaustive
    }

    /**
     * Swaps in a fragment and animates the request view from the outgoing listening or writing
     * fragment into it.
     */
    fun showFragmentWithSharedTransition(
        fragment: BaseFragment,
        sharingFragment: Fragment?
    ) {
        // Only the listening and writing fragments are used as sources of the request view; any
        // other source, or null, gives a plain swap.
        if (sharingFragment is ConversationalModeListeningStateFragment ||
            sharingFragment is ConversationalModeWritingStateFragment
        ) {
            // Null when the outgoing fragment has no view or no view with this id; then no shared
            // element is added, but the enter transition is still set.
            val sharedText = sharingFragment?.view?.findViewById<View>(R.id.request)

            val transition = TransitionSet().apply {
                addTransition(TransitionInflater.from(this@AssistantMainActivity).inflateTransition(android.R.transition.move))
                // The move transition runs for the start_animation_duration resource, in
                // milliseconds.
                duration = resources.getInteger(R.integer.start_animation_duration).toLong()
            }

            // Set on the incoming fragment, since the shared element enter transition belongs to
            // the fragment being shown.
            fragment.sharedElementEnterTransition = transition

            supportFragmentManager.beginTransaction()
                .apply {
                    sharedText?.also {
                        // The view's own transitionName is used as the target name, so the
                        // incoming fragment's view must carry the same name to be matched.
                        addSharedElement(sharedText, sharedText.transitionName)
                    }
                }
                .show(fragment)
                .also {
                    // Hides the current active fragment in the same transaction; the replace that
                    // follows also removes it.
                    supportFragmentManager.findFragmentByTag(TAG_ACTIVE_FRAGMENT)?.run {
                        it.hide(this)
                    }
                }
                .replace(R.id.assistant_container, fragment, TAG_ACTIVE_FRAGMENT)
                .commitAllowingStateLoss()
        } else {
            showFragment(fragment)
        }
    }

    /**
     * Same swap as the shared-transition path but with no shared elements; it is used after end
     * animations and for immediate swaps.
     */
    fun showFragment(fragment: BaseFragment) {
        supportFragmentManager.beginTransaction()
            .show(fragment)
            .also { supportFragmentManager.findFragmentByTag(TAG_ACTIVE_FRAGMENT)?.run { it.hide(this@run) } }
            .replace(R.id.assistant_container, fragment, TAG_ACTIVE_FRAGMENT)
            .commitAllowingStateLoss()
    }

    /**
     * Shows the first fragment with a plain replace and commit(). Later swaps go through
     * showFragment, after the end animation when the current fragment is animated.
     */
    fun transitionToFragment(newFragment: BaseFragment) {
        supportFragmentManager.findFragmentByTag(TAG_ACTIVE_FRAGMENT).run {
            if (this == null) {
                // commit(), unlike the later swaps, throws if called after the activity state has
                // been saved.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.assistant_container, newFragment, TAG_ACTIVE_FRAGMENT)
                    .commit()
            } else {
                if (this is AssistantAnimatedFragment) {
                    animationRunning = true
                    // animationRunning stays true until onFinish, so any setState during the end
                    // animation only records its state.
                    executeEndAnimation(presenter.currentState, object : EndAnimationListener {
                        override fun onFinish() {
                            showFragment(newFragment)
                            Logger.i(TAG, "onAnimationFinished ${pendingState}")
                            animationRunning = false

                            // As in the ThinkingState branch, a state received meanwhile leads to
                            // a support conversation task 500 ms later instead of being shown.
                            if (pendingState != null) {
                                jobDispatcher.execute(
                                    JobConfig.newInstance().afterMillis(500).withTag(TAG_OPENSUPPORTCHAT),
                                    OpenSupportConversationTask(this@AssistantMainActivity, 1)
                                )
                            }
                        }
                    })
                } else {
                    showFragment(newFragment)
                }
            }
        }
    }

    override fun setKeyboardAction(action: ActionCommand) {
        assistantBar?.setKeyboardAction(action)
    }

    override fun setMicrophoneAction(action: ActionCommand) {
        assistantBar?.setMicroAction(action)
    }

    override fun setQuestionAction(action: ActionCommand) {
        assistantBar?.setQuestionAction(action)
    }

    /**
     * Makes the whole root clickable, so taps outside the fragment's own controls trigger the
     * presenter's action; removeMainViewAction undoes both the flag and the listener.
     */
    override fun setMainViewAction(mainViewAction: ActionCommand) {
        mainView?.isClickable = true
        mainView?.setOnClickListener(ActionClickListener(mainViewAction, 20))
    }

    override fun removeMainViewAction() {
        mainView?.isClickable = false
        mainView?.setOnClickListener(null)
    }

    override fun speakError(text: String) {
        presenter.speakError(text)
    }

    /**
     * Changes only the bar for a state; the fragment is changed separately by setState. ErrorState
     * and UnknownState leave the bar as it is here, since setState already handles the bar for
     * errors.
     */
    override fun updateAssistantBar(state: AssistantState) {
        when (state) {
            is DiscoverabilityState -> assistantBar?.highlightDiscoverability()
            is ConversationInitialState -> {
                resetBarHighlights()
                assistantBar?.resetMicrophone()
            }
            is ListeningState -> {
                assistantBar?.disableKeyboard()
                assistantBar?.disableDiscoverability()
                assistantBar?.animateToLogo()
            }
            is WritingState -> {
                assistantBar?.enableKeyboard()
                assistantBar?.highlightKeyboard()
            }
            is ThinkingState -> {
                assistantBar?.disableDiscoverability()
                assistantBar?.disableKeyboard()
                assistantBar?.animateAsThinking()
            }
            is ShowingResponseState -> {
                // The animate flag chooses between an animated return to the microphone and an
                // immediate reset.
                if (state.animate) {
                    assistantBar?.animateToMicrophone()
                } else {
                    assistantBar?.resetMicrophone()
                }
            }
            is ErrorState -> {
            }
            is UnknownState -> {
            }
        }.exhaustive
    }

    /**
     * Clears both highlights and re-enables every bar action; it is called when a response or an
     * error is shown.
     */
    fun resetBarHighlights() {
        assistantBar?.unhighlightKeyboard()
        assistantBar?.unhighlightDiscoverability()
        assistantBar?.enableAllActions()
    }

    override fun goToSettings() {
        startSystemSettingsActivityAction.execute(this)
    }

    override fun hideMicrophone() {
        assistantBar?.hideMicrophone()
    }

    override fun showMicrophone() {
        assistantBar?.showMicrophone()
    }

    override fun onBackKeyPressedWhileWriting() {
        presenter.onBackKeyboard()
    }

    override fun onErrorRetry(retryType: RetryType) {
        presenter.onErrorRetry(retryType)
    }

    /**
     * Unlike the other response paths, this disables all bar actions and shows the fragment with
     * no end animation of the outgoing one.
     */
    override fun setResponseStateWithMicroAnimationAndLoadingView(request: AssistantRequest, response: AssistantConversationResponse) {
        assistantBar?.unhighlightKeyboard()
        assistantBar?.unhighlightDiscoverability()
        assistantBar?.disableAllActions()
        val fragment = ConversationalModeResponseStateFragment.getInstanceWithLoadingView(
            request,
            response
        )
        showFragment(fragment)
    }

    override fun showUnknownIntentResponseState(request: AssistantRequest, response: AssistantConversationResponse) {
        // The bar animates to the microphone and drops its highlights before the response fragment
        // replaces the current one after any end animation.
        assistantBar?.animateToMicrophone()
        resetBarHighlights()
        val fragment =
            ConversationalModeResponseStateFragment.getInstance(request, response)
        transitionToFragment(fragment)
    }

    override fun checkMicrophonePermission() {
        // The handler is built with the presenter as its argument the first time the microphone is
        // tapped, and the same handler is reused afterwards.
        microphoneHandler ?: run {
            microphoneHandler = assistantMicrophoneHandlerProvider.get().get(presenter)
        }
        microphoneHandler?.onMicrophoneTappedFrom(this)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only results for the microphone request code are handled here; the handler is created if
        // needed, because the result may arrive before any tap on this instance.
        if (requestCode == SystemPermissionRequestCode.MICROPHONE.index) {
            microphoneHandler ?: run {
                microphoneHandler = assistantMicrophoneHandlerProvider.get().get(presenter)
            }
            microphoneHandler?.handleMicrophoneRequestPermissionsResult(
                grantResults
            )
        } else {
            // Results for any other request code go to the framework's default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun showHandoverError() {
        // A new handover error is converted to the common AssistantError type before the presenter
        // receives it.
        presenter.onHandoverError(HandoverAssistantError().mapToAssistantError())
    }

    override fun openSupportChat() {
        // The analytics event is recorded at once, while the chat opens only after
        // SUPPORT_DELAY_MILLIS, which is 3000 ms.
        supportConversationAnalyticsTracker.trackOpenSupportConversationFromAura()
        jobDispatcher.execute(
            JobConfig.newInstance().afterMillis(SUPPORT_DELAY_MILLIS).withTag(TAG_OPENSUPPORTCHAT),
            OpenSupportConversationTask(this, 0)
        )
    }

    override fun onVoiceLevelReceived(rms: Float) {
        // The voice level from the recognizer goes straight to the bar's level animation.
        assistantBar?.onRmsChanged(rms)
    }

    override fun onPartialSpeechDetected(request: String) {
        (supportFragmentManager.findFragmentByTag(TAG_ACTIVE_FRAGMENT) as BaseFragment?)?.run {
            // Partial results only update the text of the listening fragment; when another
            // fragment is active they are dropped.
            if (this is ConversationalModeListeningStateFragment) {
                updateRequest(request)
            }
        }
    }

    override fun onFinalSpeechDetected(request: String) {
        (supportFragmentManager.findFragmentByTag(TAG_ACTIVE_FRAGMENT) as BaseFragment?)?.run {
            if (this is ConversationalModeListeningStateFragment) {
                updateRequest(request)
            }
        }
        // The final text goes to the presenter even when the listening fragment is no longer
        // active. The second argument is true here and false for typed text in onTextWritten.
        presenter.onSpeechDetected(MessageRequest(request, true))
    }

    override fun onTextWritten(request: String) {
        presenter.onTextWritten(MessageRequest(request, false))
    }

    override fun onAssistantActionPressed(request: AssistantRequest) {
        // OPENURL actions close the assistant before the presenter handles the request.
        if (request.type == AssistantRequest.Type.OPENURL) {
            closeActivity()
        }
        presenter.onActionPressed(request)
    }

    override fun showDiscoverabilityError(error: AssistantError) {
        presenter.onDiscoverabilityError(error)
    }

    override fun onVoiceError(assistantError: AssistantError, lastQuestionRecognized: String) {
        // The last recognized words are wrapped like spoken input, so the presenter can refer to
        // the question that failed.
        presenter.onVoiceError(assistantError, MessageRequest(lastQuestionRecognized, true))
    }

    override fun onSavePendingRequest(pendingRequest: String) {
        // Stored in the presenter; setState reads it back as pendingRequest when WritingState is
        // shown.
        presenter.setPendingRequest(pendingRequest)
    }

    companion object {
        /**
         * 3 seconds, or 3000 ms, before the support conversation opens.
         */
        private val SUPPORT_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(3)
        /**
         * Key for the starting state in launch intents; onCreate and onNewIntent read it.
         */
        internal const val STATE_EXTRA_KEY = "state"
        /**
         * Bundle key for the state saved in onSaveInstanceState and read on recreation.
         */
        private const val STATE_VIEW_KEY = "viewState"
        private const val TAG = "AssistantMainActivity"
        /**
         * Every lookup of the current fragment uses this tag, so each swap must add its fragment
         * under it.
         */
        private const val TAG_ACTIVE_FRAGMENT = "activeFragment"
        /**
         * Tag given to each support conversation job dispatched by this activity.
         */
        private const val TAG_OPENSUPPORTCHAT = "openSupportConversationActionCommand"

        /**
         * Builds an intent that opens the assistant in discoverability mode.
         */
        fun getIntentForDiscoverabilityState(context: Context) = Intent(context, AssistantMainActivity::class.java).apply {
            putExtra(STATE_EXTRA_KEY, DiscoverabilityState)
        }

        @JvmStatic
        fun getIntentForInitialState(context: Context) = Intent(context, AssistantMainActivity::class.java).apply {
            putExtra(STATE_EXTRA_KEY, ConversationInitialState(true))
        }
    }

    /**
     * Extends each hosted fragment's InjectionComponentProvider, so the activity's component can
     * inject all of its state fragments.
     */
    interface InjectionComponent :
        Injector<AssistantMainActivity>,
        ConversationalModeInitialStateFragment.InjectionComponentProvider,
        ConversationalModeWritingStateFragment.InjectionComponentProvider,
        ConversationalModeResponseStateFragment.InjectionComponentProvider,
        ConversationalModeListeningStateFragment.InjectionComponentProvider,
        ConversationalModeThinkingStateFragment.InjectionComponentProvider,
        DiscoverabilityModeFragment.InjectionComponentProvider,
        AssistantErrorStateFragment.InjectionComponentProvider
}
