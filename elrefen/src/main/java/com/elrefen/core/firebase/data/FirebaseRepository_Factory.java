/*
 * Creates FirebaseRepository instances that need no dependencies: one shared factory comes from a
 * lazily loaded holder class, while every get builds a new repository.
 */
package com.elrefen.core.firebase.data;

import dagger.internal.Factory;

public final class FirebaseRepository_Factory implements Factory<FirebaseRepository> {
  @Override
  public FirebaseRepository get() {
    return newInstance();
  }

  public static FirebaseRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseRepository newInstance() {
    return new FirebaseRepository();
  }

  /**
   * The JVM initialises INSTANCE the first time create touches this class.
   */
  public static final class InstanceHolder {
    public static final FirebaseRepository_Factory INSTANCE = new FirebaseRepository_Factory();
  }
}
