package com.elrefen.esim.ui

/** What a feedback screen of the flow shows: its type (0 success, 1 error), texts and button. */
class FeedbackVO(icon: Int, title: String, subtitle: String, button: String, onPress: () -> Unit) {
    val feedbackType: Int = icon
    val feedbackTitle: String = title
    val feedbackSubtitle: String = subtitle
    val feedbackFirstButtonText: String = button
    val firstButtonOnClick: () -> Unit = onPress
}
