package com.elrefen.palitagem.api;

import java.util.List;

/** The body that carries a batch of events to the 4th platform. */
public class PalitagemEventsDTO {
    public final List<PalitagemEventDTO> events;

    public PalitagemEventsDTO(List<PalitagemEventDTO> events) {
        this.events = events;
    }

    /** One event; the fields that don't apply to its kind stay null. */
    public static class PalitagemEventDTO {
        public String type;
        public String eventName;
        public String productId;
        public long interactionTimestampMillis;
        public java.util.Map<String, String> params;
        public String screenName;
        public String action;
        public String description;
        public String value;
    }
}
