/*
 * Maps the backend's line response to domain phone line subscriptions, keeping each entry's msisdn
 * and primary flag and the entries' order.
 */
package OKL;

import com.annimon.stream.Stream;
import com.elrefen.deferred.DoneFilter;
import com.elrefen.messenger.settings.data.PhoneLineSubscriptionsRepository;
import com.elrefen.messenger.settings.data.api.operation.response.GetPhoneLineSubscriptionsResponse;
import com.elrefen.messenger.settings.domain.PhoneLineSubscription;

import java.util.Collections;
import java.util.List;

/** The backend's lines as the app's phone line subscriptions. */
public class PhoneLineSubscriptionsMapCallback
    implements DoneFilter<GetPhoneLineSubscriptionsResponse, List<PhoneLineSubscription>> {
  public final PhoneLineSubscriptionsRepository repository;
  public final int variant;

  public PhoneLineSubscriptionsMapCallback(PhoneLineSubscriptionsRepository repository, int variant) {
    this.repository = repository;
    this.variant = variant;
  }

  @Override public List<PhoneLineSubscription> filterDone(GetPhoneLineSubscriptionsResponse response) {
    // A null response or a null list gives an empty list rather than null, so callers get no lines
    // instead of an error.
    if (response == null || response.subscriptions == null) return Collections.emptyList();
    // Entries are mapped one to one, with no filtering or deduplication: two entries, even for the
    // same msisdn, give two subscriptions in the same order.
    return Stream.of(response.subscriptions)
        .map(subscription -> new PhoneLineSubscription(subscription.msisdn, subscription.primary))
        .toList();
  }
}
