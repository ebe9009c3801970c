/*
 * Holds the bookkeeping for one job: its tag constraint, its tag set, waiting and running lists, a
 * numeric state, an optional group id and its last run time.
 */
package unnamed;

import com.birbit.android.jobqueue.TagConstraint;

import java.util.ArrayList;
import java.util.HashSet;

public final class JobState {
    public TagConstraint tagConstraint;
    public final HashSet tags;
    public final ArrayList waiting;
    public final ArrayList running;
    public int state;
    public Long groupId;
    public long lastRunTime;

    public JobState() {
        super();
        this.tags = new HashSet();
        this.waiting = new ArrayList();
        this.running = new ArrayList();
    }

    /**
     * The constructor does not call this, so a new instance has state 0 and lastRunTime 0 until
     * reset sets state 2 and lastRunTime Long.MIN_VALUE.
     */
    public final void reset() {
        this.state = 2;
        this.tagConstraint = null;
        this.tags.clear();
        this.waiting.clear();
        this.running.clear();
        this.groupId = null;
        this.lastRunTime = Long.MIN_VALUE;
    }
}
