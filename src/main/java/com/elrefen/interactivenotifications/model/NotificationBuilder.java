/*
 * Entry point for building notifications step by step. createNewBuilder wraps a
 * DismissStrategyFactory in a NotificationsStepBuilder and returns it as the Builder interface, so
 * callers see only that interface type.
 */
package com.elrefen.interactivenotifications.model;

import com.elrefen.interactivenotifications.model.dismiss.DismissStrategyFactory;

import java.util.ArrayList;
import java.util.LinkedList;

public class NotificationBuilder {

    public NotificationBuilder() {

    }

    /**
     * Each call returns a new builder, and nothing is shared between builders.
     */
    public static Builder createNewBuilder(DismissStrategyFactory factory){
        return new NotificationsStepBuilder(factory);
    }


    public interface Builder {
    }

    public static class NotificationsStepBuilder implements
            Builder {

        public NotificationsStepBuilder(DismissStrategyFactory factory) {
            NotificationStyle style = NotificationStyle.NONE;
            NotificationType type = NotificationType.DEFAULT;
            new LinkedList<>();
            new LinkedList<>();
            new ArrayList<>();
        }

    }

}
