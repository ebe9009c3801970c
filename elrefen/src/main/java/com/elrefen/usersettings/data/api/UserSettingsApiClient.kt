/*
 * Calls the Settings API through the shared ApiClient: one call fetches the user's settings tree,
 * the other reports that a highlighted setting was visited.
 */
package com.elrefen.usersettings.data.api

import com.elrefen.apiclient.core.ApiClient
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler.Executor.Computation
import com.elrefen.deferred.filter
import com.elrefen.usersettings.data.api.mapper.SettingsMapper
import com.elrefen.usersettings.data.api.operation.GetUserSettingsRequest
import com.elrefen.usersettings.data.api.operation.VisitHighlightedSettingRequest
import com.elrefen.usersettings.domain.UserSettings

/** The Settings API's user settings tree and highlighted-setting visits. */
open class UserSettingsApiClient(
    private val apiClient: ApiClient,
    private val settingsMapper: SettingsMapper
) {
    /**
     * The mapper runs on the computation executor, a failure is passed on as an Exception, and
     * progress carries nothing.
     */
    open fun getUserSettings(): Promise<UserSettings, Exception, Void> =
        apiClient.sendPromiseRequest(GetUserSettingsRequest())
            .filter(Computation, done = { settingsMapper.mapApiResponseToDomain(it) }, fail = { it as Exception })

    open fun visitHighlightedSetting(settingKey: String) {
        // The returned promise is dropped, so neither the answer nor a failure reaches the caller.
        apiClient.sendPromiseRequest(VisitHighlightedSettingRequest(settingKey))
    }
}
