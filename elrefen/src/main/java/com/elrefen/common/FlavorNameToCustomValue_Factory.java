/*
 * Supplies FlavorNameToCustomValue objects with no inputs: get and newInstance build a new object
 * on every call, while create returns one shared factory kept in the nested holder class.
 */
package com.elrefen.common;

import dagger.internal.Factory;

public final class FlavorNameToCustomValue_Factory implements Factory<FlavorNameToCustomValue> {
  @Override
  public FlavorNameToCustomValue get() {
    return newInstance();
  }

  public static FlavorNameToCustomValue_Factory create() {
    return FlavorNameToCustomValueHolder.INSTANCE;
  }

  public static FlavorNameToCustomValue newInstance() {
    return new FlavorNameToCustomValue();
  }

  /**
   * Its static field is set when the holder class is first initialized, such as on the first
   * create call.
   */
  public static final class FlavorNameToCustomValueHolder {
    public static final FlavorNameToCustomValue_Factory INSTANCE = new FlavorNameToCustomValue_Factory();
  }
}
