/*
 * Collects the provider functions that hand the user settings feature its adapter interfaces. Four
 * of them return the injected adapter object typed as its interface. The version code provider is
 * the exception: it builds an anonymous GetVersionCode around the build config wrapper, so nothing
 * needs its own adapter class for that value.
 */
package com.elrefen.core.adapter.usersettings

import com.elrefen.messenger.util.BuildConfigWrapper
import com.elrefen.usersettings.adapter.DeveloperSettingsFlag
import com.elrefen.usersettings.adapter.GetUserProfileLastUpdateTimestamp
import com.elrefen.usersettings.adapter.GetVersionCode
import com.elrefen.usersettings.adapter.IsAppInForeground
import com.elrefen.usersettings.adapter.RefreshProfileData

class UserSettingsAdapterModule {
    fun providesGetVersionCode(buildConfigWrapper: BuildConfigWrapper): GetVersionCode =
        object : GetVersionCode {
            // Reads versionCode from the wrapper on each invoke rather than capturing it when the
            // provider runs.
            override fun invoke(): Int = buildConfigWrapper.versionCode
        }

    fun providesDeveloperSettingsFlag(developerSettingsFlagAdapter: DeveloperSettingsFlagAdapter): DeveloperSettingsFlag =
        developerSettingsFlagAdapter

    fun providesGetUserProfileLastUpdateTimestamp(
        getUserProfileLastUpdateTimestampAdapter: GetUserProfileLastUpdateTimestampAdapter
    ): GetUserProfileLastUpdateTimestamp = getUserProfileLastUpdateTimestampAdapter

    fun providesIsAppInForeground(isAppInForegroundAdapter: IsAppInForegroundAdapter): IsAppInForeground =
        isAppInForegroundAdapter

    fun providesRefreshProfileData(refreshProfileDataAdapter: RefreshProfileDataAdapter): RefreshProfileData =
        refreshProfileDataAdapter
}
