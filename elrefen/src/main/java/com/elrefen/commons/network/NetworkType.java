/*
 * Gives each kind of network a short label that toString returns, and parse turns a label back
 * into its constant.
 */
package com.elrefen.commons.network;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

public enum NetworkType {

  MOBILE_2G("2G"),
  MOBILE_3G("3G"),
  MOBILE_4G("4G"),
  MOBILE_OTHER("mobile_other"),
  WIFI("wifi"),
  OTHER("other");

  private String name;

  NetworkType(String name) {
    this.name = name;
  }

  /**
   * Matching ignores case, so "WIFI" and "wifi" both give WIFI; a null or unknown label gives an
   * empty Optional.
   */
  public static Optional<NetworkType> parse(String name) {
    return Stream.of(NetworkType.values())
        .filter(type -> type.name.equalsIgnoreCase(name))
        .findFirst();
  }

  @Override public String toString() {
    return name;
  }
}
