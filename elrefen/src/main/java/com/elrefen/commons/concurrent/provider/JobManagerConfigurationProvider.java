package com.elrefen.commons.concurrent.provider;

import android.content.Context;

import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.network.NetworkUtil;
import com.elrefen.commons.concurrent.NonPersistentQueueFactory;

import java.util.concurrent.ThreadFactory;

/**
 * The configurations of the three job managers: in-memory queues, and worker threads in one
 * thread group per manager so that the dispatcher can find and interrupt them.
 */
public class JobManagerConfigurationProvider {

    public final Context context;
    public final NetworkUtil networkUtil;

    public JobManagerConfigurationProvider(Context context, NetworkUtil networkUtil) {
        this.context = context;
        this.networkUtil = networkUtil;
    }

    public Configuration getComputingConfiguration() {
        return build("computing", Math.max(2, Runtime.getRuntime().availableProcessors()));
    }

    public Configuration getDiskConfiguration() {
        return build("disk", 2);
    }

    public Configuration getNetworkConfiguration() {
        return build("network", 4);
    }

    public final Configuration build(String id, int maxConsumers) {
        return new Configuration.Builder(context)
                .id(id)
                .minConsumerCount(1)
                .maxConsumerCount(maxConsumers)
                .consumerKeepAlive(60)
                .networkUtil(networkUtil)
                .queueFactory(new NonPersistentQueueFactory())
                .threadFactory(new GroupThreadFactory(new ThreadGroup("JobManager_" + id)))
                .build();
    }

    /** Makes every worker thread of a job manager in the manager's own thread group. */
    public static class GroupThreadFactory implements ThreadFactory {
        public final ThreadGroup group;

        public GroupThreadFactory(ThreadGroup group) {
            this.group = group;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(group, runnable, group.getName());
        }
    }
}
