/*
 * Background task that hands the non-authenticated push subscription update to PushBL on a network
 * job. Its injector comes from the application component. pushBL and jobDispatcher are lateinit,
 * so that injector must fill them before performTask runs.
 */
package com.elrefen.messenger.notifications.fcm.network

import OKL.AppInjectionComponent

import android.content.Context

import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCTask
import com.elrefen.messenger.core.ioc.ApplicationInjectionComponent
import com.elrefen.messenger.notifications.fcm.domain.PushBL

class NonAuthenticatedPushSubscribeTask(context: Context) : IoCTask<NonAuthenticatedPushSubscribeTask>(context) {

    override fun createInjector(component: AppInjectionComponent): Injector<NonAuthenticatedPushSubscribeTask> {
        // The cast throws ClassCastException if the component is not an
        // ApplicationInjectionComponent.
        return (component as ApplicationInjectionComponent).getPushSubscribeTaskComponent()
    }

    lateinit var pushBL: PushBL

    lateinit var jobDispatcher: JobDispatcher
    
    override fun performTask(retriesLeft: Int) {
        // The update runs under JobConfig.networkConfig rather than on the calling thread.
        // retriesLeft is passed through unchanged.
        jobDispatcher.execute(JobConfig.networkConfig) { pushBL.updateNotAuthenticatedPushSubscriptions(retriesLeft) }
    }

    interface NonAuthenticatedPushSubscribeTaskInjector : Injector<NonAuthenticatedPushSubscribeTask>

    companion object {
        const val DEFAULT_RETRY_COUNT = 0
    }
}
