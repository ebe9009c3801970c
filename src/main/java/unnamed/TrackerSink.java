/*
 * Contract for a tracking backend. Each call takes a TrackerContext and covers one of these:
 * events, errors with attributes, plain messages, flags, a per-event enabled check, clearing by
 * name, or flushing.
 */
package unnamed;

import java.util.Map;

public interface TrackerSink {

    void clear(TrackerContext context, String name);

    void flush(TrackerContext context);

    boolean isEnabled(TrackerContext context, String event);

    void logError(TrackerContext context, String event, Throwable error, Map<String, String> attributes);

    void logEvent(TrackerContext context, String event, Map<String, String> attributes);

    void logMessage(TrackerContext context, String text);

    void setFlag(TrackerContext context, String flag, boolean isEnabled);
}
