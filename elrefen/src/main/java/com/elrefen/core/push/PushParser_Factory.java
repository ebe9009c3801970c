/*
 * Builds a new PushParser on each get and hands it the MoshiJson the provider supplies at that
 * moment; newInstance lets a caller that already holds a MoshiJson build one directly.
 */
package com.elrefen.core.push;

import dagger.internal.Factory;

import com.elrefen.json.MoshiJson;

import javax.inject.Provider;

public final class PushParser_Factory implements Factory<PushParser> {
  public final Provider<MoshiJson> jsonProvider;

  public PushParser_Factory(Provider<MoshiJson> jsonProvider) {
    this.jsonProvider = jsonProvider;
  }

  @Override
  public PushParser get() {
    return newInstance(jsonProvider.get());
  }

  public static PushParser_Factory create(Provider<MoshiJson> jsonProvider) {
    return new PushParser_Factory(jsonProvider);
  }

  public static PushParser newInstance(MoshiJson json) {
    return new PushParser(json);
  }
}
