/*
 * Fetches pre-suggestions for the assistant's initial state and hands them to the view on the main
 * thread; onCreate starts the load and onDestroy cancels it.
 */
package com.elrefen.assistant.ui.presenter

import com.elrefen.assistant.domain.usecase.GetPreSuggestions
import com.elrefen.assistant.ui.AssistantInitialStateView
import com.elrefen.commons.log.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

open class AssistantInitialStatePresenter(
        private val getPreSuggestions: GetPreSuggestions
) {
    private lateinit var view: AssistantInitialStateView
    /**
     * Starts empty so onDestroy can dispose safely even when onCreate never ran.
     */
    private var disposable: Disposable = Disposables.empty()

    open fun onCreate(view: AssistantInitialStateView) {
        this.view = view
        // firstElement keeps only the first emission, so at most one response reaches the view.
        val pendingMessages = getPreSuggestions()
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())

        this.disposable = pendingMessages.subscribe { response ->
            Logger.d(TAG, "Pre-suggestions: $response")
            this.view.addResponse(response)
        }
    }

    open fun onDestroy() {
        disposable.dispose()
    }

    companion object {
        const val defaultValue: Int = 0
        private const val TAG = "AssistantInitialStatePresenter"
    }
}
