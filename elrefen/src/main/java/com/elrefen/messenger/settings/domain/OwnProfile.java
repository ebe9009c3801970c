/*
 * Holds the signed-in user's profile for settings. The constructor copies the id, names, avatar
 * path, title and subtitle out of a User once. Setters later add the active line number, the
 * subscription flag, the link URLs, the version data and the refresh time. Because the fields are
 * copies, later changes to the User do not show here, although the User stays reachable through
 * getUser. equals compares the copied and set values field by field, and hashCode folds values
 * into one int with multiplier 31.
 */
package com.elrefen.messenger.settings.domain;

import OKL.HashCombiner;

import com.annimon.stream.Objects;
import com.annimon.stream.Optional;
import com.elrefen.messenger.users.domain.User;
import com.elrefen.phone.Phone;

public class OwnProfile {

  /**
   * Holds the value given to setRefreshedTimestamp and is 0 until then; equals compares it.
   */
  public long refreshedTimestamp;

  public boolean multipleSubscriptions;

  /**
   * Empty until setMgmUrl is called, and a null argument there also leaves it empty, so callers
   * test isPresent rather than null.
   */
  public Optional<String> mgmUrl = Optional.empty();

  public Optional<String> helpUrl = Optional.empty();

  /**
   * Always empty, because it is final and set only by this initializer, so it adds the same value
   * to equals and hashCode for every instance.
   */
  public final Optional<String> optionalExtra = Optional.empty();

  /**
   * Null until setVersionData is called.
   */
  public VersionData versionData;

  public String userId;

  public String name;

  public String surname;

  public String fullName;

  public String avatarPath;

  public String profileTitle;

  public String profileSubtitle;

  /**
   * National form of the active line's number, set only through setActiveLinePhone and null until
   * then.
   */
  public String activeLineNumber;

  public final User user;

  public static OwnProfile fromUser(User user) {
    return new OwnProfile(user);
  }

  /**
   * A null user throws NullPointerException at the first call, user.getUserId().
   */
  public OwnProfile(User user) {
    this.user = user;
    userId = user.getUserId();
    name = user.getName();
    surname = user.getSurname();
    fullName = user.getFullName();
    // A missing avatar path is stored as null, and equals treats two nulls as equal.
    avatarPath = user.getAvatar().getPath().orElse(null);
    profileTitle = user.getProfileTitle();
    profileSubtitle = user.getProfileSubtitle();
  }

  public User getUser() {
    return user;
  }

  public String getName() {
    return name;
  }

  public String getProfileTitle() {
    return profileTitle;
  }

  public String getProfileSubtitle() {
    return profileSubtitle;
  }

  public String getFullName() {
    return fullName;
  }

  public String getActiveLineNumber() {
    return activeLineNumber;
  }

  public boolean hasMultipleSubscriptions() {
    return multipleSubscriptions;
  }

  public void setHasMultipleSubscriptions(boolean hasMultipleSubscriptions) {
    this.multipleSubscriptions = hasMultipleSubscriptions;
  }

  /**
   * Keeps only the national form of the number and does not store the Phone; a null phone throws
   * NullPointerException.
   */
  public void setActiveLinePhone(Phone activeLinePhone) {
    this.activeLineNumber = activeLinePhone.getNational();
  }

  /**
   * ofNullable turns null into empty, so passing null clears a URL set earlier.
   */
  public void setMgmUrl(String mgmUrl) {
    this.mgmUrl = Optional.ofNullable(mgmUrl);
  }

  public void setHelpUrl(String helpUrl) {
    this.helpUrl = Optional.ofNullable(helpUrl);
  }

  public void setVersionData(VersionData versionData) {
    this.versionData = versionData;
  }

  public void setRefreshedTimestamp(long refreshedTimestamp) {
    this.refreshedTimestamp = refreshedTimestamp;
  }

  public VersionData getVersionData() {
    return versionData;
  }

  /**
   * Requires the exact same class, so an instance of a subclass never equals an OwnProfile; the
   * values copied from user are compared one by one, not user itself.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    OwnProfile that = (OwnProfile) o;

    // Within this class the Optional fields are only given non-null Optionals, so they are
    // compared with their own equals.
    return multipleSubscriptions == that.multipleSubscriptions
        && Objects.equals(userId, that.userId)
        && Objects.equals(name, that.name)
        && Objects.equals(surname, that.surname)
        && Objects.equals(fullName, that.fullName)
        && Objects.equals(avatarPath, that.avatarPath)
        && Objects.equals(activeLineNumber, that.activeLineNumber)
        && mgmUrl.equals(that.mgmUrl)
        && helpUrl.equals(that.helpUrl)
        && optionalExtra.equals(that.optionalExtra)
        && Objects.equals(versionData, that.versionData)
        && refreshedTimestamp == that.refreshedTimestamp
        && Objects.equals(profileTitle, that.profileTitle)
        && Objects.equals(profileSubtitle, that.profileSubtitle);

  }

  /**
   * Starts from user's hash and folds each later value into a running int by multiplying by 31,
   * wrapping on overflow as Java int arithmetic does.
   */
  @Override
  public int hashCode() {
    int result = (user != null ? user.hashCode() : 0) * 31;
    result = ((result + (activeLineNumber != null ? activeLineNumber.hashCode() : 0)) * 31 + 0) * 31;
    result = HashCombiner.combine(userId, result, 31);
    result = HashCombiner.combine(name, result, 31);
    result = HashCombiner.combine(surname, result, 31);
    result = HashCombiner.combine(fullName, result, 31);
    result = HashCombiner.combine(avatarPath, result, 31);
    result = (mgmUrl.hashCode() + result) * 31;
    result = (((helpUrl.hashCode() + result) * 31 + (multipleSubscriptions ? 1 : 0)) * 31 + 0) * 31;
    result = (optionalExtra.hashCode() + result) * 31;
    result = HashCombiner.combine(versionData, result, 31);
    result = HashCombiner.combine(profileTitle, result, 31);
    // profileSubtitle's hash, 0 when it is null, is added last with no further multiply.
    return Objects.hashCode(profileSubtitle) + result;
  }

  /**
   * Immutable build information, with every field final and set once in the constructor.
   */
  public static class VersionData {

    public final String changesetHashCode;

    public final String version;

    public final String branch;

    public final String buildNumber;

    public final boolean showChangesetHashCode;

    /**
     * The parameter order is version, branch, changeSet, flag, buildNumber, which is not the order
     * the fields are declared in, so callers pass the changeset third and the build number last.
     */
    public VersionData(String version, String branch, String changeSet,
      boolean showChangesetHashCode, String buildNumber) {
      Optional.empty();
      this.version = version;
      this.branch = branch;
      this.buildNumber = buildNumber;
      this.changesetHashCode = changeSet;
      this.showChangesetHashCode = showChangesetHashCode;
    }

    public String getChangesetHashCode() {
      return changesetHashCode;
    }

    public String getVersion() {
      return version;
    }

    public boolean shouldShowChangesetHashCode() {
      return showChangesetHashCode;
    }

    /**
     * Only version, branch and buildNumber decide equality, so two instances that differ only in
     * changeset or in the show flag are equal.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }

      VersionData that = (VersionData) o;

      if (!Objects.equals(version, that.version)) {
        return false;
      }
      if (!Objects.equals(branch, that.branch)) {
        return false;
      }
      if (!Objects.equals(buildNumber, that.buildNumber)) {
        return false;
      }

      return true;
    }

    /**
     * Hashes the same three fields that equals compares.
     */
    @Override
    public int hashCode() {
      return Objects.hash(version, branch, buildNumber);
    }
  }
}
