/*
 * Reports dropped log events to a metrics store, one record per map entry, using a fixed
 * invalid-payload reason, when run as a unit of work.
 */
package unnamed;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class DroppedEventsTask implements TransactionGuard.Work {
    /**
     * The map is held by reference, so entries added before run executes are still reported.
     */
    public final HashMap droppedCounts;
    public final EventUploader logger;

    public DroppedEventsTask(EventUploader logger, HashMap droppedCounts) {
        super();
        this.logger = logger;
        this.droppedCounts = droppedCounts;
    }

    @Override
    public final Object run() {
        // Keys must be Strings and values Integers, or the casts below throw; a null count fails
        // on intValue.
        Iterator iterator = this.droppedCounts.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            this.logger.metricsStore.recordLogEventDropped(((Integer)entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, ((String)entry.getKey()));
        }
        // Returns null because the work has no result to give back.
        return null;
    }
}
