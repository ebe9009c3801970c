package com.elrefen.messenger.users.network;

import com.elrefen.messenger.core.operations.apiResponse.common.UserDTO;

import java.util.List;

/** The users of the signed-in account, as User getUsersData answers. */
public class GetUsersDataResponse {
  public List<UserDTO> users;
}
