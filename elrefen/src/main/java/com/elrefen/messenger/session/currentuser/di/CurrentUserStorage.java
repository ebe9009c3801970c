/*
 * Reads and writes the signed-in user as separate key-value entries: id, names, profile title and
 * subtitle, avatar path, a comma-joined phone list and a save timestamp. get rebuilds a User from
 * these entries and returns empty when no id is stored. save writes every entry and stamps the
 * wall-clock time, and reset removes all eight keys that save writes.
 */
package com.elrefen.messenger.session.currentuser.di;

import keys.CurrentUserKeys;

import com.annimon.stream.Optional;
import com.elrefen.commons.util.persistence.KeyValueStorage;
import com.elrefen.messenger.participants.domain.Avatar;
import com.elrefen.messenger.participants.domain.ParticipantPhone;
import com.elrefen.messenger.users.domain.User;
import com.elrefen.messenger.util.TimeProvider;
import com.elrefen.phone.PhoneFactory;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

class CurrentUserStorage {

  public final KeyValueStorage keyValueStorage;
  /**
   * Lazy, so a PhoneFactory is only created when get meets a non-empty phone list.
   */
  public final Lazy<PhoneFactory> phoneFactory;
  public final TimeProvider timeProvider;

  public CurrentUserStorage(KeyValueStorage keyValueStorage,
      Lazy<PhoneFactory> phoneFactory,
      TimeProvider timeProvider) {
    this.keyValueStorage = keyValueStorage;
    this.phoneFactory = phoneFactory;
    this.timeProvider = timeProvider;
  }

  public Optional<User> get() {
    // The user id decides whether a user exists at all; with the id missing, all other stored
    // fields are ignored.
    if (keyValueStorage.getString(CurrentUserKeys.userId) == null) {
      return Optional.empty();
    }

    User user = new User();
    user.setUserId(keyValueStorage.getString(CurrentUserKeys.userId));
    user.setName(keyValueStorage.getString(CurrentUserKeys.name));
    user.setSurname(keyValueStorage.getString(CurrentUserKeys.surname));
    user.setProfileTitle(keyValueStorage.getString(CurrentUserKeys.profileTitle));
    user.setProfileSubtitle(keyValueStorage.getString(CurrentUserKeys.profileSubtitle));
    String avatarPath = keyValueStorage.getString(CurrentUserKeys.avatarPath);
    // An Avatar is always set, even when no path is stored, so callers get an Avatar object rather
    // than null.
    user.setAvatar(new Avatar(avatarPath));
    String serializedPhones = keyValueStorage.getString(CurrentUserKeys.participantPhones);
    Optional<String> phonesSerialized = Optional.ofNullable(serializedPhones);
    List<ParticipantPhone> phones = new ArrayList<>();
    // A missing entry or an empty string gives an empty phone list. Otherwise "A,B" is split into
    // A and B, and each becomes one ParticipantPhone.
    if (phonesSerialized.isPresent() && !phonesSerialized.get().isEmpty()) {
      for (String msisdn : Arrays.asList(serializedPhones.split(","))) {
        phones.add(
            ParticipantPhone.fromPhone(phoneFactory.get().buildFromMSISDN(msisdn, true)));
      }
    }
    user.setPhones(phones);

    return Optional.of(user);
  }

  public Optional<Long> lastUpdateTimestamp() {
    // -1 is the default for a missing key and is treated as "never saved", so a stored -1 also
    // reads back as empty.
    long lastUpdate = keyValueStorage.getLong(CurrentUserKeys.lastUpdateTimestamp, -1L);
    if(lastUpdate == -1L) {
      return Optional.empty();
    }
    return Optional.of(lastUpdate);
  }

  /**
   * Removes every key that save writes, so a later get returns empty and lastUpdateTimestamp
   * returns empty.
   */
  public void reset() {
    keyValueStorage.removeValue(CurrentUserKeys.userId);
    keyValueStorage.removeValue(CurrentUserKeys.name);
    keyValueStorage.removeValue(CurrentUserKeys.surname);
    keyValueStorage.removeValue(CurrentUserKeys.avatarPath);
    keyValueStorage.removeValue(CurrentUserKeys.participantPhones);
    keyValueStorage.removeValue(CurrentUserKeys.profileTitle);
    keyValueStorage.removeValue(CurrentUserKeys.profileSubtitle);
    keyValueStorage.removeValue(CurrentUserKeys.lastUpdateTimestamp);
  }

  public void save(User user) {
    keyValueStorage.putString(CurrentUserKeys.userId, user.getUserId());
    keyValueStorage.putString(CurrentUserKeys.name, user.getName());
    keyValueStorage.putString(CurrentUserKeys.surname, user.getSurname());
    keyValueStorage.putString(CurrentUserKeys.profileTitle, user.getProfileTitle());
    keyValueStorage.putString(CurrentUserKeys.profileSubtitle, user.getProfileSubtitle());

    Optional<String> avatarPath = user.getAvatar().getPath();
    // An avatar without a path is stored as null, and get then builds an Avatar from that null
    // path.
    keyValueStorage.putString(CurrentUserKeys.avatarPath, avatarPath.orElse(null));

    // Phones are stored as a comma-separated list of MSISDNs
    Collection<ParticipantPhone> phones = user.getParticipantPhones();
    StringBuilder builder = new StringBuilder();
    if (phones != null) {
      for (ParticipantPhone phone : phones) {
        builder.append(phone.getNumberAsMSISDN()).append(",");
      }
      // Drops the trailing comma, so phones A and B are stored as "A,B". No phones, or a null
      // collection, stores "", which get reads back as an empty list.
      if (builder.length() > 0) {
        builder.deleteCharAt(builder.length() - 1);
      }
    }
    keyValueStorage.putString(CurrentUserKeys.participantPhones, builder.toString());
    // Every save sets the timestamp to the current wall-clock time, not to any time carried by the
    // user.
    keyValueStorage.putLong(CurrentUserKeys.lastUpdateTimestamp, timeProvider.getSystemCurrentTimeMillis());
  }
}
