package com.elrefen.apiclient.core;

import dagger.internal.Factory;

/**
 * A {@link Factory} Factory for class {@link ApiClientTypeAdapterRegister}. */
public final class ApiClientTypeAdapterRegister_Factory implements Factory<ApiClientTypeAdapterRegister> {

  /**
   * A new register per call; only the factory is a singleton.
   */
  @Override
  public ApiClientTypeAdapterRegister get() {
    return newInstance();
  }

  /**
   * Returns a c.t.apiclient.core.ApiClientTypeAdapterRegister factory.
   */
  public static ApiClientTypeAdapterRegister_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Proxies c.t.apiclient.core.ApiClientTypeAdapterRegister#ApiClientTypeAdapterRegister().
   */
  public static ApiClientTypeAdapterRegister newInstance() {
    return new ApiClientTypeAdapterRegister();
  }

  /** Holds the shared factory instance, created on first use. */
  public static final class InstanceHolder {
    /**
     * Class initialization runs once under JVM locking, so every create() call returns this same
     * factory.
     */
    public static final ApiClientTypeAdapterRegister_Factory INSTANCE = new ApiClientTypeAdapterRegister_Factory();
  }
}
