package com.elrefen.callinterceptor.ui.model

/** The intercepted number, and whether the screen reads its message aloud. */
data class CallInterceptorScreenParams(
    val interceptedPhoneNumber: String,
    val shouldPlayAudioTextMessage: Boolean
)

/** One self-service choice: its label, the link it opens and the number it calls instead. */
data class CallInterceptorOptionViewModel(
    val title: String,
    val url: String,
    val number: String,
    val position: Int
)

/** What the screen shows for the intercepted number. */
data class CallInterceptorScreenViewModel(
    val title: String,
    val description: String,
    val callNumberLabel: String,
    val options: List<CallInterceptorOptionViewModel>,
    val alternativeOptions: List<CallInterceptorOptionViewModel>
)
