package com.elrefen.messenger.conversations.liveperson.ui.presenter

import shared.LoadingIndicatorState

/** The chat is being prepared. */
object Loading : LoadingState(), LoadingIndicatorState
