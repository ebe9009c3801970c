/*
 * Shows a login error dialog that cannot be dismissed. The dialog body is a custom layout with the
 * message text filled in and the error code view hidden. The method returns FeedbackFactory's
 * promise, through which the caller learns the dialog's result.
 */
package com.elrefen.messenger.global

import android.content.Context
import android.view.LayoutInflater
import androidx.core.view.isGone
import com.elrefen.core.util.ResourceProvider
import com.elrefen.deferred.Promise
import com.elrefen.messenger.databinding.NovumLoginErrorDialogBodyBinding
import com.elrefen.messenger.global.novum.LoginNavigator

open class LoginFeedbackFactory(
    private val context: Context,
    loginNavigator: LoginNavigator,
    private val feedbackFactory: FeedbackFactory,
    resourceProvider: ResourceProvider,
) {

    open fun showLoginErrorDialog(
        title: String,
        message: CharSequence,
        errorCode: String,
        positiveButton: String,
        negativeButton: String,
    ): Promise<FeedbackFactory.Result, Void, Void> {
        // The body is inflated without a parent view because the root is handed to FeedbackFactory
        // as the dialog's content.
        val loginErrorBody: NovumLoginErrorDialogBodyBinding = LayoutInflater.from(context).run {
            NovumLoginErrorDialogBodyBinding.inflate(this)
        }

        loginErrorBody.message.text = message
        loginErrorBody.errorCode.isGone = true

        return feedbackFactory.showWithPromise(
            view = loginErrorBody.root,
            title = title,
            positiveButton = positiveButton,
            negativeButton = negativeButton,
            dismissible = false,
        )
    }
}
