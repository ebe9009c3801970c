/*
 * Fetches the user's phone line subscriptions from the API client and can make one of them the
 * primary line. A fetch result goes through a mapping callback on success or a failure callback on
 * error, and both callbacks are given this repository. Setting a primary line sends only the
 * subscription's MSISDN to the API. It then runs two callbacks in sequence, each given the
 * repository and the chosen subscription.
 */
package com.elrefen.messenger.settings.data;

import OKL.GetPhoneLineSubscriptionsFailureCallback;
import OKL.PhoneLineSubscriptionsMapCallback;
import OKL.PrimaryLineChangeDispatchCallback;
import OKL.PrimaryLineStoredCallback;

import com.elrefen.deferred.Promise;
import com.elrefen.messenger.config.repository.MVNOSessionConfigRepository;
import com.elrefen.messenger.login.interactor.RenewSession;
import com.elrefen.messenger.settings.data.api.PhoneLineSubscriptionsApiClient;
import com.elrefen.messenger.settings.domain.PhoneLineSubscription;
import com.elrefen.messenger.settings.domain.dispatcher.OwnProfileChangeDispatcher;

import java.util.List;

import kotlin.Unit;

public class PhoneLineSubscriptionsRepository {

  public final PhoneLineSubscriptionsApiClient apiClient;
  public final OwnProfileChangeDispatcher ownProfileChangeDispatcher;
  public final RenewSession renewSession;
  public final MVNOSessionConfigRepository mvnoSessionConfigRepository;

  public PhoneLineSubscriptionsRepository(PhoneLineSubscriptionsApiClient apiClient,
      OwnProfileChangeDispatcher ownProfileChangeDispatcher, RenewSession renewSession,
      MVNOSessionConfigRepository mvnoSessionConfigRepository) {
    this.apiClient = apiClient;
    this.ownProfileChangeDispatcher = ownProfileChangeDispatcher;
    this.renewSession = renewSession;
    this.mvnoSessionConfigRepository = mvnoSessionConfigRepository;
  }

  public Promise<List<PhoneLineSubscription>, Exception, Void> getPhoneLineSubscriptions() {
    // The returned promise carries what these callbacks produce. Both callbacks get this
    // repository and can reach its public fields.
    return apiClient.getPhoneLineSubscriptions()
        .then(new PhoneLineSubscriptionsMapCallback(this, 2), new GetPhoneLineSubscriptionsFailureCallback(this));
  }

  public Promise<Unit, Exception, Unit> setPrimaryLineSubscription(PhoneLineSubscription phoneLineSubscription) {
    // Only the MSISDN goes to the server; the whole subscription object is kept for the later
    // callbacks.
    final String msisdn = phoneLineSubscription.getMsisdn();
    // The callbacks are chained, so the second one runs on the result of the first.
    return apiClient.setPrimaryPhoneLineSubscription(msisdn)
        .then(new PrimaryLineStoredCallback(this, phoneLineSubscription))
        .then(new PrimaryLineChangeDispatchCallback(this, phoneLineSubscription));
  }

}
