/*
 * Sealed base for the live chat screen states, such as Loaded and Error.
 */
package com.elrefen.messenger.conversations.liveperson.ui.presenter

sealed class LoadingState
