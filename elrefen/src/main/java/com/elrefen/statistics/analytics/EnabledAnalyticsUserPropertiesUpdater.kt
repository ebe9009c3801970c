/*
 * Pushes a set of user properties to the analytics tracker whenever session data is renewed or the
 * account state dispatcher reports a user. initialize registers a local broadcast receiver and an
 * account state listener, and stop removes both, so the two calls belong in pairs. Both paths end
 * in updateUserProperties, which sets each enabled property from the user id or from
 * StatisticsConfig; the account path runs it through the job dispatcher with the network job
 * config.
 */
package com.elrefen.statistics.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.annimon.stream.Optional
import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.log.Logger
import com.elrefen.commons.util.LocalBroadcastManager
import com.elrefen.core.dispatcher.dispatcher.UpdateListener
import com.elrefen.messenger.BuildConfig
import com.elrefen.messenger.multiaccount.dispatcher.AccountStateDispatcher
import com.elrefen.statistics.ioc.StatisticsConfig

class EnabledAnalyticsUserPropertiesUpdater(
    private val analyticsTracker: AnalyticsTracker,
    private val statisticsConfig: StatisticsConfig,
    private val accountStateDispatcher: AccountStateDispatcher,
    private val localBroadcastManager: LocalBroadcastManager,
    private val jobDispatcher: JobDispatcher
) : AnalyticsUserPropertiesUpdater {

    // Only the properties enabled in the build configuration are reported
    private val enabledProperties = BuildConfig.ANALYTICS_USER_PROPERTIES.toSet().let { enabled ->
        listOf<Pair<UserProperty, (String?) -> String?>>(
            UserProperty.USER_ID to { userId: String? -> userId },
            UserProperty.IS_ADMIN to { _: String? -> statisticsConfig.isAdmin().toString() },
            UserProperty.USER_MULTI_LOGIN to { _: String? -> statisticsConfig.hasMultipleAccountsInTheApp.toString() },
            UserProperty.USER_LOGGED to { _: String? -> statisticsConfig.isLoggedIn().toString() },
            UserProperty.ACTIVATE_KINDRED to { _: String? -> statisticsConfig.isKindredActive().toString() }
        ).filter { (userProperty, _) ->
            userProperty in enabled
        }
    }

    /**
     * The user id is read from StatisticsConfig here, and a missing id is passed on as null, so
     * USER_ID is set to null while the other enabled properties are still recomputed.
     */
    private val configChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger.i(TAG, "Updating properties due config changed")
            updateUserProperties(statisticsConfig.userId.orElse(null))
        }
    }

    /**
     * Empty Optionals are ignored, so on this path properties are only updated when an id is
     * present; the update is then handed to the job dispatcher.
     */
    private val accountStateListener = UpdateListener<Optional<String>> { userId: Optional<String> ->
        userId.executeIfPresent { id ->
            jobDispatcher.execute(JobConfig.networkConfig) {
                updateUserProperties(id)
            }
        }
    }

    /**
     * Every enabled function receives the id, but only USER_ID uses it; the others ignore it and
     * read StatisticsConfig, converted with toString.
     */
    private fun updateUserProperties(userIdentifier: String?) {
        enabledProperties.forEach { (userProperty, getValue) ->
            val value = getValue(userIdentifier)
            analyticsTracker.setUserProperty(userProperty.propertyName, value)
        }
    }

    override fun initialize() {
        Logger.d(TAG, "initialize")

        // Only the session_data_renewed action triggers the receiver.
        localBroadcastManager.registerReceiver(configChangeReceiver,
            IntentFilter().apply {
                addAction("com.elrefen.messenger.action.session_data_renewed")
            })

        accountStateDispatcher.subscribe(accountStateListener)
    }

    /**
     * Removes the same receiver and listener instances that initialize registered.
     */
    override fun stop() {
        localBroadcastManager.unregisterReceiver(configChangeReceiver)
        accountStateDispatcher.unsubscribe(accountStateListener)
    }

    companion object {
        private const val TAG = "EnabledAnalyticsUserPropertiesUpdater"
    }
}
