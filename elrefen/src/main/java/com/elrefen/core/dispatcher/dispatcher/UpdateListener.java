package com.elrefen.core.dispatcher.dispatcher;

/** Hears each value an UpdateDispatcher dispatches. */
public interface UpdateListener<T> {
    void onUpdate(T updatedElement);
}
