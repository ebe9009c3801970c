/*
 * Loaded chat state, carrying whether the end-conversation button may show.
 */
package com.elrefen.messenger.conversations.liveperson.ui.presenter

data class Loaded(val isEndConversationButtonVisible: Boolean) : LoadingState()
