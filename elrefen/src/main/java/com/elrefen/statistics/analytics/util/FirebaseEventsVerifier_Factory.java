/*
 * Supplies FirebaseEventsVerifier objects through Dagger's Factory interface: get() builds a fresh
 * verifier with the no-argument constructor on every call, while create() returns one shared
 * factory held in a lazily initialized nested class.
 */
package com.elrefen.statistics.analytics.util;

import dagger.internal.Factory;

public final class FirebaseEventsVerifier_Factory implements Factory<FirebaseEventsVerifier> {
  @Override
  public FirebaseEventsVerifier get() {
    return newInstance();
  }

  public static FirebaseEventsVerifier_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseEventsVerifier newInstance() {
    return new FirebaseEventsVerifier();
  }

  public static final class InstanceHolder {
    public static final FirebaseEventsVerifier_Factory INSTANCE = new FirebaseEventsVerifier_Factory();
  }
}
