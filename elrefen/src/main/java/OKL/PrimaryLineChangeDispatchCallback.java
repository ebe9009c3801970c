/*
 * A DonePipe step that, once the preceding promise resolves with a PhoneLineSubscription, swaps
 * that promise for the session renewal's, so everything chained after it resolves or fails with
 * the renewal.
 */
package OKL;

import com.elrefen.deferred.DonePipe;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.settings.data.PhoneLineSubscriptionsRepository;
import com.elrefen.messenger.settings.domain.PhoneLineSubscription;
import com.elrefen.statistics.analytics.SessionOrigin;

import kotlin.Unit;

/** Tells the profile's listeners of the new primary line and renews the session on it. */
public class PrimaryLineChangeDispatchCallback implements DonePipe<PhoneLineSubscription, Unit, Exception, Unit> {
  public final PhoneLineSubscriptionsRepository repository;
  public final PhoneLineSubscription phoneLineSubscription;

  public PrimaryLineChangeDispatchCallback(PhoneLineSubscriptionsRepository repository, PhoneLineSubscription phoneLineSubscription) {
    this.repository = repository;
    this.phoneLineSubscription = phoneLineSubscription;
  }

  @Override public Promise<Unit, Exception, Unit> pipeDone(PhoneLineSubscription stored) {
    // Listeners are notified before the renewal is started, whatever its outcome turns out to be;
    // the stored value passed in is not read.
    repository.ownProfileChangeDispatcher.notifyStatusChanged();
    return repository.renewSession.execute(SessionOrigin.PRIMARY_LINE_SUBSCRIPTION_SET);
  }
}
