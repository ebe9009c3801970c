/*
 * Returns fixed build values: debug is always off, and the version code is a fixed literal.
 */
package com.elrefen.messenger.util;

public class BuildConfigWrapper {

  public boolean isDebugEnabled() {
    return false;
  }

  public int getVersionCode() {
    return 432140925;
  }
}
