/*
 * Supplies DecoratedUrlBuilder objects for Dagger: create() returns one factory kept in Holder,
 * while each get() or newInstance() call builds a new builder.
 */
package com.elrefen.messenger.global.novum.domain;

import dagger.internal.Factory;

public final class DecoratedUrlBuilder_Factory implements Factory<DecoratedUrlBuilder> {
  @Override
  public DecoratedUrlBuilder get() {
    return newInstance();
  }

  public static DecoratedUrlBuilder_Factory create() {
    return Holder.INSTANCE;
  }

  public static DecoratedUrlBuilder newInstance() {
    return new DecoratedUrlBuilder();
  }

  public static final class Holder {
    public static final DecoratedUrlBuilder_Factory INSTANCE =
        new DecoratedUrlBuilder_Factory();
  }
}
