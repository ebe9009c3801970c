/*
 * Supplies a PathParamsBuilder through Dagger's Factory. The builder needs no other dependency, so
 * the factory holds only the module.
 */
package com.elrefen;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.PathParamsBuilder;

import dagger.internal.Preconditions;

public final class CommonsModule_ProvidePathParamsBuilderFactory
    implements Factory<PathParamsBuilder> {
  public final CommonsModule module;

  public CommonsModule_ProvidePathParamsBuilderFactory(CommonsModule module) {
    this.module = module;
  }

  @Override
  public PathParamsBuilder get() {
    // Every call returns a new builder from the module, so dependents do not share builders unless
    // something else caches them.
    return providePathParamsBuilder(module);
  }

  public static CommonsModule_ProvidePathParamsBuilderFactory create(CommonsModule module) {
    return new CommonsModule_ProvidePathParamsBuilderFactory(module);
  }

  public static PathParamsBuilder providePathParamsBuilder(CommonsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePathParamsBuilder());
  }
}
