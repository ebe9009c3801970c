// Stand-in for Google Analytics (not served by the registry): see GoogleAnalytics.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Hit keys here lack the leading & that the real builders' parameter names carry, such as &ec for
 * the category.
 */
public class HitBuilders {
    public static class EventBuilder {
        private final Map<String, String> mHit = new HashMap<>();

        public EventBuilder setCategory(String category) { mHit.put("ec", category); return this; }
        public EventBuilder setAction(String action) { mHit.put("ea", action); return this; }
        public EventBuilder setLabel(String label) { mHit.put("el", label); return this; }

        public Map<String, String> build() {
            mHit.put("t", "event");
            return new HashMap<>(mHit);
        }
    }

    public static class ExceptionBuilder {
        private final Map<String, String> mHit = new HashMap<>();

        public ExceptionBuilder setDescription(String description) { mHit.put("exd", description); return this; }
        public ExceptionBuilder setFatal(boolean fatal) { mHit.put("exf", fatal ? "1" : "0"); return this; }

        public Map<String, String> build() {
            mHit.put("t", "exception");
            return new HashMap<>(mHit);
        }
    }
}
