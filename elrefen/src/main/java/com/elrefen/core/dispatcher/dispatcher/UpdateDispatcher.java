package com.elrefen.core.dispatcher.dispatcher;

import com.annimon.stream.Optional;

import java.util.HashSet;

/**
 * Listeners sit in a HashSet, so an equal listener is kept once and call order is unspecified.
 * Callbacks run while this dispatcher's lock is held.
 */
public class UpdateDispatcher<T> {
    public final HashSet<UpdateListener<T>> listeners;

    public Optional<T> latestValue = Optional.empty();

    public UpdateDispatcher() {
        listeners = new HashSet<>();
    }

    public synchronized void notifyChange(T updatedElement) {
        // A null update still reaches current listeners, but it is stored as empty and so is never
        // replayed.
        latestValue = Optional.ofNullable(updatedElement);
        // Iterate over a copy so listeners may (un)subscribe while being notified
        for (UpdateListener<T> listener : new HashSet<>(listeners)) {
            listener.onUpdate(updatedElement);
        }
    }

    public synchronized void subscribe(UpdateListener<T> listener) {
        listeners.add(listener);
        // Replay the last dispatched value, if any, to the new listener
        latestValue.ifPresent(listener::onUpdate);
    }

    public synchronized void subscribeIgnoringPreviousEvents(UpdateListener<T> listener) {
        listeners.add(listener);
    }

    public synchronized void unsubscribe(final UpdateListener<T> listener) {
        listeners.remove(listener);
    }
}
