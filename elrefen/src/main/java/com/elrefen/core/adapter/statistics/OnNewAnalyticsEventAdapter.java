package com.elrefen.core.adapter.statistics;

import com.elrefen.messenger.palitagem.PalitagemAnalyticsEventsMapper;
import com.elrefen.palitagem.PalitagemAnalyticsTracker;
import com.elrefen.statistics.analytics.adapter.OnNewAnalyticsEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each event the analytics tracker sent is also handed to Palitagem, with the screen it came from.
 * Properties without a value are left out.
 */
public class OnNewAnalyticsEventAdapter implements OnNewAnalyticsEvent {

    private final PalitagemAnalyticsTracker tracker;
    private final PalitagemAnalyticsEventsMapper mapper;

    public OnNewAnalyticsEventAdapter(PalitagemAnalyticsTracker tracker, PalitagemAnalyticsEventsMapper mapper) {
        this.tracker = tracker;
        this.mapper = mapper;
    }

    @Override
    public void invoke(String eventName, Map<String, ?> properties, String screenName) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : properties.entrySet()) {
            if (entry.getValue() != null) values.put(entry.getKey(), entry.getValue());
        }
        tracker.trackEvent(mapper.toPalitagemAnalyticsEvent(eventName, values, screenName));
    }
}
