/*
 * Supplies CurrentSectionState objects through one shared factory that has no dependencies.
 * create() hands out that single factory, while get() and newInstance() each construct a new state
 * object.
 */
package com.elrefen.web;

import dagger.internal.Factory;

public final class CurrentSectionState_Factory implements Factory<CurrentSectionState> {

    // Lazily initialised shared factory instance
    public static final class InstanceHolder {
        public static final CurrentSectionState_Factory INSTANCE = new CurrentSectionState_Factory();
    }

    @Override
    public CurrentSectionState get() {
        return newInstance();
    }

    public static CurrentSectionState_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CurrentSectionState newInstance() {
        return new CurrentSectionState();
    }
}
