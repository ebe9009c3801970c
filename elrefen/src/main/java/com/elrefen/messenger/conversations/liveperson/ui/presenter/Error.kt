/*
 * Loading state holding the error code of a failed live-person load.
 */
package com.elrefen.messenger.conversations.liveperson.ui.presenter

internal data class Error(val errorCode: String) : LoadingState()
