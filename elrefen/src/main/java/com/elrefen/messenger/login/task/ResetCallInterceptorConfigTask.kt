/*
 * Login-only task that resets the call interceptor configuration and allows running in the
 * background.
 */
package com.elrefen.messenger.login.task

import com.elrefen.callinterceptor.domain.usecase.ResetCallInterceptorConfig

class ResetCallInterceptorConfigTask(
        private val resetCallInterceptorConfig: ResetCallInterceptorConfig
) : LoginTask {

    override fun canRunInBackground(): Boolean = true
    override fun execute() = resetCallInterceptorConfig.invoke()
}
