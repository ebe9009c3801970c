package com.elrefen.esim.ui

import telefonica.de.blau.R
import android.content.Intent

/**
 * Screen states for the eSIM flow. Error and Success carry feedback, Content and ResolvableError
 * carry a title and button, and Loading carries nothing.
 */
sealed class Status {

    object Loading: Status()

    data class Content(
        val titleVO: String,
        val buttonVO: ButtonVO
    ): Status()

    data class ResolvableError(
        val titleVO: String,
        val buttonVO: ButtonVO,
        val originalIntent: Intent
    ) : Status()

    data class Success(
        val feedbackVO: FeedbackVO
    ): Status()

    data class Error(
        val feedbackVO: FeedbackVO,
        val errorCode: String? = null
    ): Status()

    fun isFeedback(): Boolean = isError() || isSuccess()

    fun isSuccess(): Boolean = this is Success

    fun isError(): Boolean = this is Error

    /**
     * ResolvableError counts as content, not as an error, so isError and isFeedback are false for
     * it.
     */
    fun isContent(): Boolean = this is Content || this is ResolvableError

    val feedbackType: Int?
        get() = when (this) {
            is Error -> this.feedbackVO.feedbackType
            is Success -> this.feedbackVO.feedbackType
            else -> null
        }

    val feedbackTitle: String?
        get() = when (this) {
            is Error -> this.feedbackVO.feedbackTitle
            is Success -> this.feedbackVO.feedbackTitle
            else -> null
        }

    val feedbackSubtitle: String?
        get() = when (this) {
            is Error -> this.feedbackVO.feedbackSubtitle
            is Success -> this.feedbackVO.feedbackSubtitle
            else -> null
        }

    val button: ButtonVO?
        get() = when (this) {
            is Content -> this.buttonVO
            is ResolvableError -> this.buttonVO
            else -> null
        }

    val feedbackButtonText: String?
        get() = when (this) {
            is Error -> this.feedbackVO.feedbackFirstButtonText
            is Success -> this.feedbackVO.feedbackFirstButtonText
            else -> null
        }

    /**
     * The when lists every subclass with no else, so a new subclass will not compile until its
     * action is chosen. Only Error and Success run a click.
     */
    fun feedbackButtonAction() {
        when (this) {
            is Error -> this.feedbackVO.firstButtonOnClick()
            is Success -> this.feedbackVO.firstButtonOnClick()
            is Content -> {}
            is Loading -> {}
            is ResolvableError -> {}
        }
    }

    val title: String?
        get() = when (this) {
            is Content -> this.titleVO
            is ResolvableError -> this.titleVO
            is Error -> this.feedbackVO.feedbackTitle
            is Success -> this.feedbackVO.feedbackTitle
            else -> null
        }

    /**
     * True only for Content and ResolvableError, the only states that set statusBarTitle.
     */
    val statusBarShowTitle: Boolean
        get() = statusBarTitle != null

    /**
     * This is exhaustive like feedbackButtonAction. Success and Loading hide the home button, and
     * every other state shows close.
     */
    val statusBarShowCloseButton: HomeButton
        get() = when (this) {
            is Content -> HomeButton.CLOSE
            is ResolvableError -> HomeButton.CLOSE
            is Error -> HomeButton.CLOSE
            is Success -> HomeButton.HIDDEN
            is Loading -> HomeButton.HIDDEN
        }

    val statusBarTitle: Int?
        get() = when (this) {
            is Content -> R.string.esim_flow_statusbar_title
            is ResolvableError -> R.string.esim_flow_statusbar_title
            else -> null
        }
}
