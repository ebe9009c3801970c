package shared;

import com.elrefen.deferred.DoneFilter;
import com.elrefen.messenger.users.domain.User;
import com.elrefen.messenger.users.network.GetUsersDataResponse;
import com.elrefen.messenger.users.network.UserApiClientImpl;

import java.util.Collection;
import java.util.Collections;

/** The backend's users as the app's users. */
public class UsersDataDoneCallback implements DoneFilter<GetUsersDataResponse, Collection<User>> {
  public final UserApiClientImpl client;
  public final int variant;

  public UsersDataDoneCallback(UserApiClientImpl client, int variant) {
    this.client = client;
    this.variant = variant;
  }

  @Override public Collection<User> filterDone(GetUsersDataResponse response) {
    if (response == null || response.users == null) return Collections.emptyList();
    return client.userDTOToUserModelMapper.map(response.users);
  }
}
