package com.elrefen.messenger.core.operations.apiResponse.common;

/** Where a user's avatar picture and cover are. */
public class UserAvatarInfo {
  public String url;
  public String coverUrl;
}
