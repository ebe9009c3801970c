/*
 * Passes a ready GetUserProfileLastUpdateTimestampAdapter to
 * UserSettingsAdapterModule.providesGetUserProfileLastUpdateTimestamp and returns its result.
 */
package com.elrefen.core.adapter.usersettings;


import com.elrefen.usersettings.adapter.GetUserProfileLastUpdateTimestamp;

import dagger.internal.Preconditions;

public final class UserSettingsAdapterModule_ProvidesGetUserProfileLastUpdateTimestampFactory {
  public static GetUserProfileLastUpdateTimestamp providesGetUserProfileLastUpdateTimestamp(
      UserSettingsAdapterModule module,
      GetUserProfileLastUpdateTimestampAdapter getUserProfileLastUpdateTimestampAdapter) {
    // A null return from the module method throws at this point, not later at the caller.
    return Preconditions.checkNotNullFromProvides(
        module.providesGetUserProfileLastUpdateTimestamp(getUserProfileLastUpdateTimestampAdapter));
  }
}
