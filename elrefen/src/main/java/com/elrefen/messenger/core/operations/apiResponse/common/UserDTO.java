package com.elrefen.messenger.core.operations.apiResponse.common;

import java.util.List;

/** A user as the backend's User API gives it: names, profile lines, avatar and phones. */
public class UserDTO {
  public String userId;
  public String jid;
  public String name;
  public String surname;
  public String profileTitle;
  public String profileSubtitle;
  public UserAvatarInfo avatarInfo;
  public List<PhoneInfo> phones;

  public String getJid() {
    return jid;
  }
}
