/*
 * Offers synchronized save and clear calls for phone verification session configs; saveSync calls
 * clone on its argument, so passing null throws a NullPointerException.
 */
package com.elrefen.messenger.config.storage;

import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.config.domain.PhoneVerificationSessionConfig;

public class InMemoryPhoneVerificationSessionConfigStorage {

  public InMemoryPhoneVerificationSessionConfigStorage(DeferredFactory deferredFactory) {
  }

  public synchronized void saveSync(PhoneVerificationSessionConfig phoneVerificationSessionConfig) {
    phoneVerificationSessionConfig.clone();
  }

  public synchronized void clearSync() {
  }
}
