/*
 * Collects the login tasks into one list, ordered as the getter lists them.
 */
package com.elrefen.messenger.login.task

import com.elrefen.core.adapter.accountwidget.task.UpdateAccountWidgetsTask
import com.elrefen.messenger.fourtthplatform.InitFourthPlatformApiClientTask

class LoginTaskProvider(private val registerForPushTask: RegisterForPushTask,
                        private val getApplicationConfig: GetApplicationConfig,
                        private val getUserProfileData: GetUserProfileData,
                        private val updateAccountWidgetsTask: UpdateAccountWidgetsTask,
                        private val userActivityTask: UserActivityTask,
                        private val resetCallInterceptorConfigTask: ResetCallInterceptorConfigTask,
                        private val initFourthPlatformApiClientTask: InitFourthPlatformApiClientTask,
                        private val updateTopazSessionTask: UpdateTopazSessionTask) {

    /**
     * A new list is built on every read and always holds the same eight injected tasks in
     * constructor order. Adding a task therefore means adding both a constructor parameter and a
     * list entry, and each entry must implement LoginTask for the list to type-check.
     */
    val tasks: List<LoginTask>
        get() = listOf(registerForPushTask, getApplicationConfig, getUserProfileData,
                updateAccountWidgetsTask, userActivityTask, resetCallInterceptorConfigTask, initFourthPlatformApiClientTask, updateTopazSessionTask)

}
