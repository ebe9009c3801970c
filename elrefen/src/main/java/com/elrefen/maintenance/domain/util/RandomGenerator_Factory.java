/*
 * Supplies dependency-free RandomGenerator instances: create returns one shared factory, yet each
 * get builds a new RandomGenerator.
 */
package com.elrefen.maintenance.domain.util;

import dagger.internal.Factory;

public final class RandomGenerator_Factory implements Factory<RandomGenerator> {
    @Override public RandomGenerator get() {
        return newInstance();
    }

    public static RandomGenerator_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static RandomGenerator newInstance() {
        return new RandomGenerator();
    }

    /**
     * The JVM initializes this holder class on first access, so the shared factory is created
     * lazily, once, when create is first called.
     */
    public static final class InstanceHolder {
        public static final RandomGenerator_Factory INSTANCE = new RandomGenerator_Factory();
    }
}
