package com.elrefen.messenger.conversations.liveperson.ui.presenter

import androidx.fragment.app.Fragment

/** What the chat presenter asks of its screen. */
interface LivePersonView {
    fun initLivePersonChatFragment(fragment: Fragment)
    fun setLoadingState(loadingState: LoadingState)
    fun close()
}
