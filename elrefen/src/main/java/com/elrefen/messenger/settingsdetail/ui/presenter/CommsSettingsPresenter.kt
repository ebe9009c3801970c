/*
 * Drives the communications settings screen, which has separate marketing and service notification
 * switches. onCreate stores the view and subscribes to the notification settings, rendering them
 * on the main thread. A load error shows a retry control, and onRetryClicked subscribes again. The
 * toggle handlers save the preference, refresh the description text and report analytics. Each
 * handler reads the other switch's current state synchronously so the combined status can be
 * tracked. marketingInfoUrl is shared state, set when the marketing switch is shown, and it later
 * decides which marketing description appears.
 */
package com.elrefen.messenger.settingsdetail.ui.presenter

import com.elrefen.commons.log.Logger
import com.elrefen.messenger.mvno.usecase.GetNotificationsSettings
import com.elrefen.messenger.mvno.usecase.GetNotificationsSettingsSync
import com.elrefen.messenger.mvno.usecase.SaveMarketingNotificationsPreferences
import com.elrefen.messenger.mvno.usecase.SaveServiceNotificationsPreferences
import com.elrefen.messenger.settings.SettingsNavigator
import com.elrefen.messenger.settings.domain.NotificationSetting
import com.elrefen.messenger.settings.domain.NotificationsSettings
import com.elrefen.statistics.analytics.SettingsAnalyticsTracker

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class CommsSettingsPresenter constructor(
    private val saveMarketingNotificationsPreferences: SaveMarketingNotificationsPreferences,
    private val saveServiceNotificationsPreferences: SaveServiceNotificationsPreferences,
    private val getNotificationsSettings: GetNotificationsSettings,
    private val getNotificationsSettingsSync: GetNotificationsSettingsSync,
    private val settingsNavigator: SettingsNavigator,
    private val settingsAnalyticsTracker: SettingsAnalyticsTracker
) {

    /**
     * onCreate must run before any method that touches the view; otherwise reading this lateinit
     * property throws.
     */
    lateinit var view: View
    /**
     * Starts as an empty disposable, so onDestroy can run before any load without failing.
     */
    private var settingsSubscription: Disposable = Disposables.empty()
    /**
     * Once this is non-null, the marketing description stays on the general text, whether the
     * switch is checked or not.
     */
    var marketingInfoUrl: String? = null

    fun onCreate(view: View) {
        this.view = view
        showNotificationsSettings()
    }

    fun onDestroy() {
        settingsSubscription.dispose()
    }

    fun onMarketingCommsChange(isChecked: Boolean) {
        saveMarketingNotificationsPreferences(isChecked)
        updateMarketingCommsDescription(isChecked)
        settingsAnalyticsTracker.trackCommercialNotification(isChecked)
        // Missing settings, or a missing service setting, count as false. For example, turning
        // marketing on while service is off records trackCommsStatus(false, true).
        val activeServiceComm = getNotificationsSettingsSync()?.service?.isChecked ?: false
        settingsAnalyticsTracker.trackCommsStatus(
            activeServiceComm,
            isChecked
        )
    }

    fun onServiceCommsChange(isChecked: Boolean) {
        saveServiceNotificationsPreferences(isChecked)
        updateServiceCommsDescription(isChecked)
        settingsAnalyticsTracker.trackServiceNotification(isChecked)
        // The arguments mirror the marketing handler: service state comes first and marketing
        // second.
        val activeMarketingComm = getNotificationsSettingsSync()?.marketing?.isChecked ?: false
        settingsAnalyticsTracker.trackCommsStatus(
            isChecked,
            activeMarketingComm
        )
    }

    fun onRetryClicked() {
        view.hideRetry()
        showNotificationsSettings()
    }

    private fun showNotificationsSettings() {
        // Results are observed on the main thread because both callbacks update the view.
        settingsSubscription = getNotificationsSettings()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onNotificationsSettings, this::onNotificationsSettingsError)
    }

    private fun onNotificationsSettings(settings: NotificationsSettings) {
        val marketingNotificationsSetting = settings.marketing
        val serviceNotificationsSetting = settings.service

        // When both settings exist, the marketing switch, the divider and the service switch are
        // all shown. When only one exists, just that switch appears, without the divider. When
        // neither exists, nothing is rendered.
        when {
            marketingNotificationsSetting != null &&
                serviceNotificationsSetting != null -> {
                showMarketingNotificationsSwitch(marketingNotificationsSetting)
                view.showCommsDivider()
                updateServiceCommsDescription(serviceNotificationsSetting.isChecked)
                view.showServiceComms(serviceNotificationsSetting.isChecked)
            }
            marketingNotificationsSetting != null -> {
                showMarketingNotificationsSwitch(marketingNotificationsSetting)
            }
            serviceNotificationsSetting != null -> {
                updateServiceCommsDescription(serviceNotificationsSetting.isChecked)
                view.showServiceComms(serviceNotificationsSetting.isChecked)
            }
        }
    }

    private fun onNotificationsSettingsError(throwable: Throwable) {
        // Only the throwable's message is logged; the view then offers a retry.
        Logger.e(TAG, "Something went wrong loading notifications settings ${throwable.message}")
        view.showRetry()
    }

    fun showMarketingNotificationsSwitch(marketingNotificationsSetting: NotificationSetting.Marketing) {
        // The URL must be stored before the description is updated, because
        // updateMarketingCommsDescription reads it to choose the text.
        marketingInfoUrl = marketingNotificationsSetting.infoUrl
        // linkAction is null when there is no info URL, so the view gets no link. Otherwise it is
        // a lambda that opens the URL through the navigator.
        val linkAction = marketingNotificationsSetting.infoUrl?.let {
            { settingsNavigator.navigateToUrl(it) }
        }
        updateMarketingCommsDescription(marketingNotificationsSetting.isChecked)
        view.showMarketingComms(
            marketingNotificationsSetting.isChecked,
            linkAction
        )
    }

    private fun updateMarketingCommsDescription(isChecked: Boolean) {
        when {
            // The URL check comes first. With a URL present, the general description wins over the
            // checked state.
            marketingInfoUrl != null -> view.showMarketingCommsGeneralDescription()
            isChecked -> view.showDeactivateMarketingCommsDescription()
            !isChecked -> view.showActivateMarketingCommsDescription()
            else -> {
            }
        }
    }

    /**
     * A checked service switch shows the deactivate text, and an unchecked one shows the activate
     * text.
     */
    private fun updateServiceCommsDescription(isChecked: Boolean) {
        when {
            isChecked -> view.showDeactivateServiceCommsDescription()
            else -> view.showActivateServiceCommsDescription()
        }
    }

    /**
     * The contract the screen implements. The presenter calls these methods to show switches,
     * descriptions and the retry control.
     */
    interface View {

        fun showMarketingComms(
            isChecked: Boolean,
            linkAction: (() -> Unit)?
        )

        fun showCommsDivider()

        fun showServiceComms(isChecked: Boolean)

        fun showDeactivateMarketingCommsDescription()

        fun showActivateMarketingCommsDescription()

        fun showMarketingCommsGeneralDescription()

        fun showDeactivateServiceCommsDescription()

        fun showActivateServiceCommsDescription()

        fun showRetry()

        fun hideRetry()
    }

    companion object {
        private const val TAG = "CommsSettingsPresenter"
        const val DEFAULT_VALUE = 0
    }
}
