/*
 * Collects the session-renewal tasks into one list; the class can be constructed only from inside
 * its own module.
 */
package com.elrefen.messenger.login.task

import com.elrefen.core.adapter.accountwidget.task.UpdateAccountWidgetsTask
import com.elrefen.messenger.fourtthplatform.InitFourthPlatformApiClientTask

class RenewSessionTaskProvider internal constructor(private val getUserProfileData: GetUserProfileData,
                                                    private val registerForPushTask: RegisterForPushTask,
                                                    private val getApplicationConfig: GetApplicationConfig,
                                                    private val updateAccountWidgetsTask: UpdateAccountWidgetsTask,
                                                    private val initFourthPlatformApiClientTask: InitFourthPlatformApiClientTask,
                                                    private val updateTopazSessionTask: UpdateTopazSessionTask,
                                                    private val getBottomNavBarTabsTask: GetBottomNavBarTabsTask) {

    /**
     * Rebuilt on every read with seven entries in constructor order, profile data first. Unlike
     * the login list, it adds GetBottomNavBarTabsTask and leaves out UserActivityTask and
     * ResetCallInterceptorConfigTask, and each entry must implement RenewSessionTask.
     */
    val tasks: List<RenewSessionTask>
        get() = listOf(getUserProfileData, registerForPushTask, getApplicationConfig,
                updateAccountWidgetsTask, initFourthPlatformApiClientTask, updateTopazSessionTask, getBottomNavBarTabsTask)

}
