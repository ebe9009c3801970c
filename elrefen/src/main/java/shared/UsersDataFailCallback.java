package shared;

import com.elrefen.apiclient.core.requestsender.ApiError;
import com.elrefen.deferred.FailFilter;

/** A failed read of the users reaches callers as the API's own error. */
public class UsersDataFailCallback implements FailFilter<ApiError, Exception> {
  public final int variant;

  public UsersDataFailCallback(int variant) {
    this.variant = variant;
  }

  @Override public Exception filterFail(ApiError error) {
    return error;
  }
}
