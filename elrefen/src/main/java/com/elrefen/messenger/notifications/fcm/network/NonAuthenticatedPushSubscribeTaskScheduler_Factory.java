/*
 * Supplies NonAuthenticatedPushSubscribeTaskScheduler instances for dependency injection. Each
 * get() call pulls a JobScheduler and a JobDispatcher from their providers and passes them through
 * newInstance to the scheduler's constructor.
 */
package com.elrefen.messenger.notifications.fcm.network;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.concurrent.jobschedule.JobScheduler;

import javax.inject.Provider;

public final class NonAuthenticatedPushSubscribeTaskScheduler_Factory implements Factory<NonAuthenticatedPushSubscribeTaskScheduler> {
    public final Provider<JobDispatcher> jobDispatcherProvider;
    public final Provider<JobScheduler> jobSchedulerProvider;

    /**
     * The scheduler provider comes first and the dispatcher provider second, and create() and
     * newInstance() use the same order; the two types differ, so swapping them at a call site
     * fails to compile.
     */
    public NonAuthenticatedPushSubscribeTaskScheduler_Factory(Provider<JobScheduler> jobSchedulerProvider, Provider<JobDispatcher> jobDispatcherProvider) {
        this.jobSchedulerProvider = jobSchedulerProvider;
        this.jobDispatcherProvider = jobDispatcherProvider;
    }

    @Override
    public NonAuthenticatedPushSubscribeTaskScheduler get() {
        // Both providers are queried on every call, not at construction, so each get() builds a
        // new scheduler from whatever the providers return at that moment.
        return newInstance(this.jobSchedulerProvider.get(), this.jobDispatcherProvider.get());
    }

    public static NonAuthenticatedPushSubscribeTaskScheduler_Factory create(Provider<JobScheduler> jobSchedulerProvider, Provider<JobDispatcher> jobDispatcherProvider) {
        return new NonAuthenticatedPushSubscribeTaskScheduler_Factory(jobSchedulerProvider, jobDispatcherProvider);
    }

    public static NonAuthenticatedPushSubscribeTaskScheduler newInstance(JobScheduler jobScheduler, JobDispatcher jobDispatcher) {
        return new NonAuthenticatedPushSubscribeTaskScheduler(jobScheduler, jobDispatcher);
    }
}
