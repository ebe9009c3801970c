/*
 * Dagger factory for CardFactRenderer, which takes no arguments. create() always returns the one
 * factory held in InstanceHolder, while each get() still builds a new renderer.
 */
package com.elrefen.assistant.ui.cards.renderers;

import dagger.internal.Factory;
public final class CardFactRenderer_Factory implements Factory<CardFactRenderer> {
  @Override
  public CardFactRenderer get() {
    return newInstance();
  }

  public static CardFactRenderer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CardFactRenderer newInstance() {
    return new CardFactRenderer();
  }

  public static final class InstanceHolder {
    public static final CardFactRenderer_Factory INSTANCE = new CardFactRenderer_Factory();
  }
}
