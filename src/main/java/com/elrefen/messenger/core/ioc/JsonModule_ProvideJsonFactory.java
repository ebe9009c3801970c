/*
 * Supplies the Json binding by delegating to JsonModule.provideJson through a static proxy that
 * rejects a null result.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import com.elrefen.json.Json;

import dagger.internal.Preconditions;

public final class JsonModule_ProvideJsonFactory implements Factory<Json> {
  public final JsonModule module;

  public JsonModule_ProvideJsonFactory(JsonModule module) {
    this.module = module;
  }

  @Override
  public Json get() {
    // The factory takes no dependencies, so each get() call simply asks the module again; whether
    // callers share one Json is up to that module method.
    return provideJson(module);
  }

  public static JsonModule_ProvideJsonFactory create(JsonModule module) {
    return new JsonModule_ProvideJsonFactory(module);
  }

  /** Proxies {@link JsonModule#provideJson}. */
  public static Json provideJson(JsonModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideJson());
  }
}
