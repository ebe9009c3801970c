/*
 * Supplies PreSuggestionsStorage, which takes no dependencies. create() returns one shared
 * factory, yet each get() still constructs a new storage.
 */
package com.elrefen.assistant.data.storage;

import dagger.internal.Factory;
public final class PreSuggestionsStorage_Factory implements Factory<PreSuggestionsStorage> {
  @Override
  public PreSuggestionsStorage get() {
    return newInstance();
  }

  public static PreSuggestionsStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PreSuggestionsStorage newInstance() {
    return new PreSuggestionsStorage();
  }

  /**
   * Java initializes this holder class on first use of INSTANCE, so create() builds the shared
   * factory lazily and only once.
   */
  public static final class InstanceHolder {
    public static final PreSuggestionsStorage_Factory INSTANCE = new PreSuggestionsStorage_Factory();
  }
}
