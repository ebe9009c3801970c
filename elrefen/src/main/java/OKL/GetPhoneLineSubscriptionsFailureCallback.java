package OKL;

import com.elrefen.apiclient.core.requestsender.ApiError;
import com.elrefen.deferred.FailFilter;
import com.elrefen.messenger.settings.data.PhoneLineSubscriptionsRepository;

/** A failed read of the phone lines reaches callers as the API's own error. */
public class GetPhoneLineSubscriptionsFailureCallback implements FailFilter<ApiError, Exception> {
  public final PhoneLineSubscriptionsRepository repository;

  public GetPhoneLineSubscriptionsFailureCallback(PhoneLineSubscriptionsRepository repository) {
    this.repository = repository;
  }

  @Override public Exception filterFail(ApiError error) {
    return error;
  }
}
