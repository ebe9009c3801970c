/*
 * Holds a contact's avatar as a key and a URL, plus an optional cover key and cover URL, with
 * value equality over all four. The key and URL may be null, while the covers are always wrapped
 * in Optional and so are never null themselves.
 */
package com.elrefen.contacts.domain.avatar;

import com.annimon.stream.Objects;
import com.annimon.stream.Optional;

public class ContactAvatar {

  /**
   * Shared instance with a null key and url and empty covers; compare against it with equals,
   * because any other all-null avatar is equal to it.
   */
  public static final ContactAvatar EMPTY = new ContactAvatar(null, null);

  public final String key;
  public final String url;
  public final Optional<String> coverKey;
  public final Optional<String> coverUrl;

  // An extra empty instance is created and discarded when the class loads.
  static {
    new ContactAvatar(null, null);
  }

  public ContactAvatar(String key, String url) {
    this.key = key;
    this.url = url;
    this.coverKey = Optional.empty();
    this.coverUrl = Optional.empty();
  }

  public ContactAvatar(String key, String url, String coverKey, String coverUrl) {
    this.key = key;
    this.url = url;
    // ofNullable turns a null cover into an empty Optional, so new ContactAvatar("k", "u", null,
    // null) equals new ContactAvatar("k", "u").
    this.coverKey = Optional.ofNullable(coverKey);
    this.coverUrl = Optional.ofNullable(coverUrl);
  }

  public Optional<String> getCoverKey() {
    return coverKey;
  }

  public Optional<String> getCoverUrl() {
    return coverUrl;
  }

  /**
   * Returns the avatar key.
   */
  public String getKey() {
    return key;
  }

  /**
   * Returns the avatar url.
   */
  public String getUrl() {
    return url;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    ContactAvatar that = (ContactAvatar) o;

    return Objects.equals(key, that.key)
        && Objects.equals(url, that.url)
        && coverKey.equals(that.coverKey)
        && coverUrl.equals(that.coverUrl);
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field and maps a null key or url to 0, so equal avatars share a hash
    // code.
    int result = key != null ? key.hashCode() : 0;
    result = 31 * result + (url != null ? url.hashCode() : 0);
    result = 31 * result + coverKey.hashCode();
    result = 31 * result + coverUrl.hashCode();
    return result;
  }
}
