/*
 * Supplies GraphToGraphComponentMapper instances to Dagger; the mapper takes no dependencies, so
 * one shared factory serves every request and each get call builds a new mapper.
 */
package com.elrefen.assistant.domain.mapper;

import dagger.internal.Factory;
public final class GraphToGraphComponentMapper_Factory implements Factory<GraphToGraphComponentMapper> {
  @Override
  public GraphToGraphComponentMapper get() {
    return newInstance();
  }

  public static GraphToGraphComponentMapper_Factory create() {
    // Hands back the single instance held in InstanceHolder instead of allocating a factory per
    // call.
    return InstanceHolder.INSTANCE;
  }

  public static GraphToGraphComponentMapper newInstance() {
    return new GraphToGraphComponentMapper();
  }

  public static final class InstanceHolder {
    public static final GraphToGraphComponentMapper_Factory INSTANCE = new GraphToGraphComponentMapper_Factory();
  }
}
