/*
 * Fluent description of how a background job runs: its pool, its delay before start, a tag, and
 * whether unchecked failures should crash through the main thread. Chains start from newInstance
 * or from one of the preset configs. On a preset, where and afterMillis return a fresh JobConfig,
 * so those calls leave the preset's pool and delay unchanged. afterMillis returns a wrapper whose
 * withTag hands the config back, so a delay always comes with a tag.
 */
package com.elrefen.commons.concurrent;

@SuppressWarnings({"PMD.AccessorMethodGeneration"})
public class JobConfig {

    public static final JobConfig immediateConfig = new InmutableJobConfig(Pool.IMMEDIATE);
    public static final JobConfig networkConfig = new InmutableJobConfig(Pool.NETWORK);
    public static final JobConfig diskConfig = new InmutableJobConfig(Pool.DISK);
    public static final JobConfig computingConfig = new InmutableJobConfig(Pool.COMPUTING);

    // Fixed at NORMAL, so getPriorityAsInt always returns 1.
    public final Priority priority = Priority.NORMAL;
    // Defaults to NETWORK, so an unconfigured job counts as allowed to use the network.
    public Pool pool = Pool.NETWORK;
    public long delayInMillis = 0;
    public String tag;
    public boolean crashOnNonCheckedException;

    public static JobConfig newInstance() {
        return new JobConfig();
    }

    public JobConfig where(Pool pool) {
        this.pool = pool;
        return this;
    }

    // Example: newInstance().afterMillis(500).withTag("sync") yields a NETWORK config with delay
    // 500 and tag sync.
    public JobConfigWrapperThatAlsoNeedsATag afterMillis(long delayInMillis) {
        this.delayInMillis = delayInMillis;
        return new JobConfigWrapperThatAlsoNeedsATag();
    }

    public JobConfig willCrashOnNonCheckedException() {
        crashOnNonCheckedException = true;
        return this;
    }

    public Pool getPool() {
        return pool;
    }

    public enum Pool {
        COMPUTING, DISK, NETWORK, IMMEDIATE
    }


    public enum Priority {
        NORMAL(1), USER_RESPONSIVE(10);

        private int priority;

        Priority(int i) {
            priority = i;
        }

        /**
         * Returns null for any value other than 1 or 10.
         */
        public static Priority fromInt(int value) {
            for (Priority priority : Priority.values()) {
                if (priority.getPriority() == value) {
                    return priority;
                }
            }

            return null;
        }

        public int getPriority() {
            return priority;
        }

    }

    public long getDelayInMillis() {
        return delayInMillis;
    }

    public String getTag() {
        return tag;
    }

    public int getPriorityAsInt() {
        return priority.getPriority();
    }

    public boolean mayUseNetwork() {
        // Only COMPUTING and DISK give false; CancelableJob then applies the strict-mode network
        // setup around compute.
        return (pool == Pool.NETWORK || pool == Pool.IMMEDIATE);
    }

    public boolean shouldCrashOnNonCheckedException() {
        return crashOnNonCheckedException;
    }

    public class JobConfigWrapperThatAlsoNeedsATag {

        public JobConfigWrapperThatAlsoNeedsATag() {

        }

        public JobConfig withTag(String tag) {
            // Writes the tag into the enclosing config and returns that config, ending the chain.
            JobConfig.this.tag = tag;
            return JobConfig.this;
        }

    }

    public static class InmutableJobConfig extends JobConfig {

        public InmutableJobConfig(Pool pool) {
            // Calls the base where directly because the overridden one would return a copy and
            // leave this preset at the NETWORK default.
            super.where(pool);
        }

        @Override
        public JobConfig where(Pool pool) {
            // Builds a new config with the given pool.
            return JobConfig.newInstance().where(pool);
        }

        @Override
        public JobConfigWrapperThatAlsoNeedsATag afterMillis(long delayInMillis) {
            // Copies the preset's pool before setting the delay; diskConfig.afterMillis(100)
            // yields a DISK config with delay 100.
            return JobConfig.newInstance().where(getPool()).afterMillis(delayInMillis);
        }

    }
}
