/*
 * Shares a single RxJava Action that does nothing when run.
 */
package com.elrefen.rx;

import io.reactivex.functions.Action;

public class RxDefaults {
  public static final Action noOpAction = () -> {};

  public static Action nop() {
    return noOpAction;
  }

}
