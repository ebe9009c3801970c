/*
 * Accepts a deep link host only when it is non-null and exactly, case-sensitively equals a host
 * that the provider returns on that call; an empty host list rejects every host.
 */
package com.elrefen.messenger.deeplinking;

import com.annimon.stream.Stream;

public class DeepLinkHostValidator {
  public final DeepLinkingHostsProvider hostsProvider;

  public DeepLinkHostValidator(
      DeepLinkingHostsProvider hostsProvider) {
    this.hostsProvider = hostsProvider;
  }

  public boolean isValid(final String host) {
    if (host == null) {
      return false;
    }
    return Stream.of(hostsProvider.get()).anyMatch(schemeHost -> host.equals(schemeHost));
  }
}
