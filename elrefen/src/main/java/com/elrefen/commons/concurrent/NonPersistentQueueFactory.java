/*
 * Job-queue factory that keeps every job in memory: both the non-persistent and the persistent
 * queue are in-memory priority queues wrapped in a CachedJobQueue. The persistent one is a
 * subclass that logs a warning on each insert. Jobs marked persistent therefore still run but do
 * not outlive the process.
 */
package com.elrefen.commons.concurrent;

import com.birbit.android.jobqueue.JobHolder;
import com.birbit.android.jobqueue.JobQueue;
import com.birbit.android.jobqueue.QueueFactory;
import com.birbit.android.jobqueue.cachedQueue.CachedJobQueue;
import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.inMemoryQueue.SimpleInMemoryPriorityQueue;
import com.elrefen.commons.log.Logger;

public class NonPersistentQueueFactory implements QueueFactory {

    /**
     * Serves only the persistent slot and behaves like its parent apart from the warnings.
     */
    public static class FakePersistentQueue extends SimpleInMemoryPriorityQueue {

        public FakePersistentQueue(Configuration config, long sessionId) {
            super(config, sessionId);
        }

        @Override
        public boolean insert(JobHolder jobHolder) {
            Logger.w(
                    FakePersistentQueue.class.getSimpleName(),
                    "Inserting a persistent job in a non-persistent queue"
            );
            // Logs, then delegates, so the result is whatever the parent insert returns.
            return super.insert(jobHolder);
        }

        @Override
        public boolean insertOrReplace(JobHolder jobHolder) {
            Logger.w(
                    FakePersistentQueue.class.getSimpleName(),
                    "Inserting a persistent job in a non-persistent queue"
            );
            // Same warning for the replace path, which also keeps the parent's result.
            return super.insertOrReplace(jobHolder);
        }

    }

    @Override
    public JobQueue createNonPersistent(Configuration config, long sessionId) {
        return new CachedJobQueue(
                new SimpleInMemoryPriorityQueue(config, sessionId)
        );
    }

    @Override
    public JobQueue createPersistentQueue(Configuration config, long sessionId) {
        return new CachedJobQueue(
                new FakePersistentQueue(config, sessionId)
        );
    }

}
