package com.birbit.android.jobqueue;

import com.birbit.android.jobqueue.config.Configuration;
import com.elrefen.commons.concurrent.provider.JobManagerConfigurationProvider;

/**
 * A JobManager whose worker threads sit in one known thread group, so that they can be
 * interrupted on shutdown.
 */
public class InterrumpibleJobManager extends JobManager {

    public final ThreadGroup threadGroup;

    public InterrumpibleJobManager(Configuration configuration) {
        super(configuration);
        threadGroup = configuration.getThreadFactory() instanceof JobManagerConfigurationProvider.GroupThreadFactory
                ? ((JobManagerConfigurationProvider.GroupThreadFactory) configuration.getThreadFactory()).group
                : Thread.currentThread().getThreadGroup();
    }

    public ThreadGroup getThreadGroup() {
        return threadGroup;
    }
}
