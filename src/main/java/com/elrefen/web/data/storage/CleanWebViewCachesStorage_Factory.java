/*
 * Produces new CleanWebViewCachesStorage objects, which take no dependencies, from a single shared
 * factory.
 */
package com.elrefen.web.data.storage;

import OKL.Me;

public final class CleanWebViewCachesStorage_Factory implements Me<CleanWebViewCachesStorage> {
  @Override
  public CleanWebViewCachesStorage get() {
    return newInstance();
  }

  public static CleanWebViewCachesStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CleanWebViewCachesStorage newInstance() {
    return new CleanWebViewCachesStorage();
  }

  /**
   * Created once, on the first create() call, through JVM class initialization.
   */
  public static final class InstanceHolder {
    public static final CleanWebViewCachesStorage_Factory INSTANCE = new CleanWebViewCachesStorage_Factory();
  }
}
