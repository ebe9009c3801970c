/*
 * Drives the live-person chat screen through the Loading, Loaded and Error states. onCreate must
 * run first: it stores the view, shows Loading, and starts three coroutines on the activity
 * lifecycle scope. They load the chat fragment, track whether a conversation is active, and
 * collect errors. Flow updates are applied on the main dispatcher. Each error stores a retry
 * action, which onRetryClick runs after returning to Loading.
 */
package com.elrefen.messenger.conversations.liveperson.ui.presenter

import com.elrefen.liveperson.domain.DomainFragmentError
import com.elrefen.liveperson.domain.DomainFragmentNotFound
import com.elrefen.liveperson.domain.DomainGeneralError

import com.lordalin.platform.commons.base.Either
import com.elrefen.commons.coroutines.ActivityLifecycleCoroutineScope
import com.elrefen.liveperson.LivePerson
import com.elrefen.liveperson.domain.LivePersonError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LivePersonPresenter(
    private val livePerson: LivePerson,
    private val activityLifecycleCoroutineScope: ActivityLifecycleCoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
) {
    private lateinit var view: LivePersonView
    private var sourceFeature: String? = null
    private var retryAction: (() -> Unit)? = null
    /**
     * Null until the flow first emits; setLoaded treats null as no active conversation.
     */
    private var hasActiveConversation: Boolean? = null
    private var loadingState: LoadingState = Loading

    fun onCreate(view: LivePersonView, sourceFeature: String?) {
        this.view = view
        this.sourceFeature = sourceFeature
        loadingState = Loading
        view.setLoadingState(loadingState)
        initLivePersonChatFragment()
        activityLifecycleCoroutineScope.launchWhenCreated {
            livePerson.isActiveConversation().collect {
                withContext(mainDispatcher) {
                    hasActiveConversation = it
                    // This changes only an existing Loaded state, so a conversation update never
                    // replaces Loading or Error.
                    updateLoadedStateIfCurrent()
                }
            }
        }
        activityLifecycleCoroutineScope.launchWhenCreated {
            livePerson.getError().collect {
                withContext(mainDispatcher) {
                    setError(it)
                }
            }
        }
    }

    fun onEndConversationClicked() {
        livePerson.finishConversation()
        view.close()
    }

    fun onRetryClick() {
        loadingState = Loading
        view.setLoadingState(Loading)
        retryAction?.invoke()
    }

    fun onPause() {
        livePerson.onConversationClosed()
    }

    fun onResume() {
        livePerson.onConversationOpened()
    }

    private fun initLivePersonChatFragment() {
        activityLifecycleCoroutineScope.launchWhenCreated {
            // A missing source feature is sent as an empty string.
            when (val result = livePerson.getConversationFragment(sourceFeature.orEmpty())) {
                is Either.Left -> setError(result.value)
                is Either.Right -> {
                    view.initLivePersonChatFragment(result.value)
                    livePerson.clearUnreadMessagesCount()
                    setLoaded()
                }
            }
        }
    }

    private fun setError(error: LivePersonError) {
        // Each error replaces the previous retry action. Fragment errors reload the fragment. A
        // general error reconnects and shows Loaded at once, without waiting for the reconnect.
        retryAction = {
            when (error) {
                DomainFragmentNotFound, DomainFragmentError -> initLivePersonChatFragment()
                DomainGeneralError -> {
                    livePerson.reconnect()
                    setLoaded()
                }
            }
        }
        loadingState = Error(error.errorCode)
        view.setLoadingState(loadingState)
    }

    private fun setLoaded() {
        // Example: if the fragment loads before the flow emits, the state is Loaded(false). A
        // later true emission then gives Loaded(true) through updateLoadedStateIfCurrent.
        loadingState = Loaded(hasActiveConversation ?: false)
        view.setLoadingState(loadingState)
    }

    private fun updateLoadedStateIfCurrent() {
        if (loadingState is Loaded) setLoaded()
    }
}
