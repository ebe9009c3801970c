package com.elrefen.callinterceptor.ui.view

import com.elrefen.callinterceptor.ui.model.CallInterceptorScreenViewModel

/** What the call interceptor presenter asks of its screen. */
interface CallInterceptorView {
    fun showContent(callInterceptorScreenViewModel: CallInterceptorScreenViewModel)
    fun showCloseScreenConfirmationDialog()
    fun close()
}
