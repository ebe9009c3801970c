/*
 * A DoneFilter that ignores the backend's response and hands on the subscription it was built
 * with, after writing that subscription's MSISDN into the stored MVNO session config, so later
 * steps see the line and the saved config agree.
 */
package OKL;

import com.elrefen.deferred.DoneFilter;
import com.elrefen.messenger.config.domain.MVNOSessionConfig;
import com.elrefen.messenger.settings.data.PhoneLineSubscriptionsRepository;
import com.elrefen.messenger.settings.data.api.operation.response.SetPrimaryPhoneLineSubscriptionResponse;
import com.elrefen.messenger.settings.domain.PhoneLineSubscription;

/** Once the backend took the new primary line, the session's config keeps its MSISDN. */
public class PrimaryLineStoredCallback
    implements DoneFilter<SetPrimaryPhoneLineSubscriptionResponse, PhoneLineSubscription> {
  public final PhoneLineSubscriptionsRepository repository;
  public final PhoneLineSubscription phoneLineSubscription;

  public PrimaryLineStoredCallback(PhoneLineSubscriptionsRepository repository, PhoneLineSubscription phoneLineSubscription) {
    this.repository = repository;
    this.phoneLineSubscription = phoneLineSubscription;
  }

  @Override public PhoneLineSubscription filterDone(SetPrimaryPhoneLineSubscriptionResponse response) {
    // A read-modify-write of the whole config on the calling thread; without saveSync the new
    // MSISDN would stay in this in-memory copy only.
    MVNOSessionConfig config = repository.mvnoSessionConfigRepository.retrieveSync();
    config.setPrimarySubscriptionMSISDN(phoneLineSubscription.getMsisdn());
    repository.mvnoSessionConfigRepository.saveSync(config);
    return phoneLineSubscription;
  }
}
