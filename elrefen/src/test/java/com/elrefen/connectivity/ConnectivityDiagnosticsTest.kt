/*
 * Drives the no-connectivity checks against a Robolectric activity whose settings, telephony,
 * subscriptions and network state are changed through Android Settings and Robolectric shadows.
 * Each check decides whether it wants to show feedback and builds a snackbar. The tests compare
 * the snackbar text and Settings action with the expected message and the settings page it opens.
 * The diagnostics helper builds the whole chain through ConnectivityDiagnosticsModule, so the
 * tests also cover how a stored session config picks the checks, how a shown problem is recorded
 * in the repository, and how it is cleared when the connection returns.
 */
package com.elrefen.connectivity

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import com.elrefen.base.Base
import com.elrefen.commons.network.NetworkUtils
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage
import com.elrefen.connectivitydiagnostics.actioncommand.RequestApnConfigSms
import com.elrefen.connectivitydiagnostics.data.ConnectivityDiagnosticsRepository
import com.elrefen.connectivitydiagnostics.data.api.ConnectivityDiagnosticsConfigDTO
import com.elrefen.connectivitydiagnostics.data.storage.ConnectivityDiagnosticsStorage
import com.elrefen.connectivitydiagnostics.domain.ConnectivityDiagnostics
import com.elrefen.connectivitydiagnostics.domain.ConnectivityDiagnosticsManager
import com.elrefen.connectivitydiagnostics.domain.NoConnectivityCheck
import com.elrefen.connectivitydiagnostics.domain.usecase.RunConnectivityDiagnostic
import com.elrefen.connectivitydiagnostics.domain.usecase.config.GetConnectivityDiagnosticsConfig
import com.elrefen.connectivitydiagnostics.domain.usecase.config.GetIncompatibleDevicesList
import com.elrefen.connectivitydiagnostics.domain.usecase.config.IsConnectivityDiagnosticsEnabled
import com.elrefen.connectivitydiagnostics.domain.usecase.devicecompatibility.IsApnIssueDiagnosticSupported
import com.elrefen.connectivitydiagnostics.domain.usecase.devicecompatibility.IsDeviceCompatibleWithDiagnostic
import com.elrefen.connectivitydiagnostics.domain.usecase.feedback.ShowApnIssuesFeedback
import com.elrefen.connectivitydiagnostics.domain.usecase.feedback.ShowApnLiteIssuesFeedback
import com.elrefen.connectivitydiagnostics.domain.usecase.feedback.ShowSlowConnectionForSimInSlot2Feedback
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.ApnIssuesCase
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.ApnLiteIssuesCase
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.SetLastNoConnectivityDiagnosticShown
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.VerifyNoConnectivityResolution
import com.elrefen.connectivitydiagnostics.domain.usecase.simcheck.IsSimInSlot2ConnectionSlow
import com.elrefen.connectivitydiagnostics.domain.usecase.simcheck.SimUtils
import com.elrefen.connectivitydiagnostics.domain.usecase.simcheck.SlowConnectionSimInSlotTwo
import com.elrefen.connectivitydiagnostics.ioc.ConnectivityDiagnosticsModule
import com.elrefen.json.MoshiJson
import com.elrefen.messenger.core.services.AndroidConnectionMonitor
import com.elrefen.messenger.util.SystemUtils
import com.elrefen.messenger.util.TimeProvider
import com.jaredrummler.android.device.DeviceName
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration
import android.provider.Settings
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.elrefen.connectivitydiagnostics.actioncommand.OpenAirplaneModeSetting
import com.elrefen.connectivitydiagnostics.actioncommand.OpenMobileDataSetting
import com.elrefen.connectivitydiagnostics.actioncommand.OpenRoamingDataSettings
import com.elrefen.connectivitydiagnostics.actioncommand.OpenSettings
import com.elrefen.connectivitydiagnostics.adapter.GetViewIdToDisplayFeedback
import com.elrefen.connectivitydiagnostics.domain.HomeNetworkIdentityCode
import com.elrefen.connectivitydiagnostics.domain.usecase.feedback.ShowAirplaneModeEnabledFeedback
import com.elrefen.connectivitydiagnostics.domain.usecase.feedback.ShowMobileDataDisabledFeedback
import com.elrefen.connectivitydiagnostics.domain.usecase.feedback.ShowRoamingDataDisabledFeedback
import com.elrefen.connectivitydiagnostics.domain.usecase.feedback.ShowSimAbsentFeedback
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.AirplaneModeCase
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.ConnectivityCheck
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.MobileDataDisabledCase
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.RoamingDataDisabledCase
import com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck.SimAbsentCase
import com.elrefen.connectivitydiagnostics.domain.usecase.simcheck.GetHniCodeForSimSlot
import com.elrefen.connectivitydiagnostics.domain.usecase.simcheck.IsObSimInsertedInSlot
import com.elrefen.connectivitydiagnostics.domain.usecase.simcheck.IsSimAbsent
import com.elrefen.core.util.ResourceProvider
import com.elrefen.messenger.permissions.ioc.CompatSystemPermissionsManager
import com.elrefen.messenger.util.TelephonyInfo
import com.elrefen.messenger.util.TelephonySimSlotInfo
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.ConnectivityDiagnosticsTracker
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import com.google.android.material.snackbar.Snackbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSubscriptionManager
import telefonica.de.blau.R

@RunWith(RobolectricTestRunner::class)
class ConnectivityDiagnosticsTest {

    /**
     * The Material theme is set before setup because the snackbars need a Material theme; setup
     * takes the activity through its lifecycle so its window can hold them.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light) }.setup().get()
    private val telephony = activity.getSystemService(TelephonyManager::class.java)!!
    private val subscriptions = activity.getSystemService(SubscriptionManager::class.java)!!
    private val telephonyInfo = TelephonyInfo(activity, telephony)
    /**
     * The subscription manager is handed over as a lambda, so it is read only when the slot info
     * asks for it.
     */
    private val simSlots = TelephonySimSlotInfo(telephony) { subscriptions }
    private val feedback = FeedbackProvider(activity)
    private val resources = ResourceProvider(activity)
    /**
     * Every feedback is anchored to the activity's content view.
     */
    private val anchor = GetViewIdToDisplayFeedback { android.R.id.content }
    private val tracker = ConnectivityDiagnosticsTracker(FakeAnalyticsTracker(AnalyticsEventsRecorder()))
    private val openSettings = OpenSettings(activity)

    private val airplaneMode = AirplaneModeCase(ShowAirplaneModeEnabledFeedback(feedback, tracker, OpenAirplaneModeSetting(activity, openSettings), resources, anchor), telephonyInfo)
    private val mobileDataOff = MobileDataDisabledCase(ShowMobileDataDisabledFeedback(feedback, resources, OpenMobileDataSetting(activity, openSettings), anchor, tracker), telephonyInfo, simSlots)
    private val roamingOff = RoamingDataDisabledCase(ShowRoamingDataDisabledFeedback(feedback, resources, OpenRoamingDataSettings(activity, openSettings), anchor, tracker), telephonyInfo)
    private val permissions = CompatSystemPermissionsManager(activity)
    /**
     * The own-brand SIM check gets a fixed list with one home network code and the brand name from
     * resources; the SIM test builds subscriptions that either match this setup or do not.
     */
    private val brand = activity.getString(R.string.novum_brand_name)
    private val ownBrandSim = IsObSimInsertedInSlot({ listOf(HomeNetworkIdentityCode("262", "07")) }, GetHniCodeForSimSlot(activity), simSlots, { brand }, telephonyInfo)
    /**
     * The no-SIM case depends on the phone-state permission, which the tests grant through the
     * application shadow.
     */
    private val noSim = SimAbsentCase(IsSimAbsent(permissions, ownBrandSim, simSlots), ShowSimAbsentFeedback(feedback, resources, anchor, tracker), permissions)

    private val base = Base()
    private val json = MoshiJson(Moshi.Builder().add(KotlinJsonAdapterFactory()).build())
    /**
     * Diagnostics state lives in one shared-preferences file, so the config and the last shown
     * problem last across every diagnostics object built within a test.
     */
    private val repository = ConnectivityDiagnosticsRepository(ConnectivityDiagnosticsStorage(
        SharedPreferencesKeyValueStorage(base.deferredFactory, json, activity.getSharedPreferences("diagnostics", Context.MODE_PRIVATE), base.dispatcher)))
    private val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
    private val connectionMonitor = AndroidConnectionMonitor(activity, NetworkUtils(connectivity))

    /** The screens' diagnostics as the app builds them, over the session config that the repository holds. */
    private fun diagnostics(): ConnectivityDiagnostics {
        // Each call builds a new graph; only the repository, the connection monitor and the cases
        // held as fields are shared between calls.
        val time = TimeProvider()
        val config = GetConnectivityDiagnosticsConfig(repository)
        val noSimCheck = IsSimAbsent(permissions, ownBrandSim, simSlots)
        val apn = ApnIssuesCase(ShowApnIssuesFeedback(feedback, resources, RequestApnConfigSms(activity, config), anchor, repository, tracker),
            telephonyInfo, noSimCheck, repository, permissions)
        val apnLite = ApnLiteIssuesCase(ShowApnLiteIssuesFeedback(feedback, resources, anchor, tracker), telephonyInfo, noSimCheck, repository, time)
        val slotTwo = SlowConnectionSimInSlotTwo(connectionMonitor,
            IsSimInSlot2ConnectionSlow(SimUtils(NetworkUtils(connectivity), { permissions.hasPermission(Manifest.permission.READ_PHONE_STATE) }, telephony), ownBrandSim, permissions, simSlots),
            ShowSlowConnectionForSimInSlot2Feedback(resources, feedback, tracker, anchor), time, repository)
        val compatible = IsDeviceCompatibleWithDiagnostic(IsApnIssueDiagnosticSupported(SystemUtils(activity, DeviceName()), repository, GetIncompatibleDevicesList(json, resources)))
        val module = ConnectivityDiagnosticsModule()
        // The factory gets every case plus the compatibility check and the config; the last two
        // tests show that the config decides which cases run.
        val checks = module.provideConnectivityChecksFactory(compatible, config, airplaneMode, noSim, mobileDataOff, roamingOff, apn, apnLite, slotTwo)
        // The runner is given the repository and a clock to record the check it shows; the offline
        // test shows that record cleared once the connection returns.
        val run = RunConnectivityDiagnostic(checks, VerifyNoConnectivityResolution(repository), SetLastNoConnectivityDiagnosticShown(repository, time), repository, time)
        return module.provideConnectivityDiagnostics(IsConnectivityDiagnosticsEnabled(config), ConnectivityDiagnosticsManager(connectionMonitor, run))
    }

    /**
     * Switches the shadowed active network between none and a connected Wi-Fi network, makes the
     * monitor read it again, then runs the main looper forward five seconds so any posted work
     * runs before the asserts.
     */
    private fun setConnected(connected: Boolean) {
        shadowOf(connectivity).setActiveNetworkInfo(if (!connected) null else
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        connectionMonitor.updateConnectionStatus()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
    }

    /**
     * Reads the text of whatever snackbar is in the activity's window, or null when none is shown.
     */
    private fun shownFeedback() = activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    private fun Snackbar.text() = view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString()

    /** Shows the check's feedback and takes the fix it offers; gives the settings page that opened. */
    private fun showAndFix(check: ConnectivityCheck, message: String): String? {
        // Fails unless the check wants feedback, the snackbar text matches and the action reads
        // Settings; clicking the action starts an activity whose action is returned, or null if
        // none started.
        assertTrue(check.shouldDisplayConnectivityFeedback())
        val snackbar = check.displayFeedback()
        assertEquals(message, snackbar.text())
        val action = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)!!
        assertEquals("Settings", action.text.toString())
        action.performClick()
        return shadowOf(activity).nextStartedActivity?.action
    }

    @Test
    fun eachConnectivityProblemIsToldWithTheSettingsPageThatFixesIt() {
        val resolver = activity.contentResolver
        // Turning airplane mode on in global settings is enough to trigger the airplane case.
        Settings.Global.putInt(resolver, Settings.Global.AIRPLANE_MODE_ON, 1)
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, showAndFix(airplaneMode, "Airplane mode is on, so you are offline."))

        // The mobile-data flag is written under its raw global key name.
        Settings.Global.putInt(resolver, "mobile_data", 0)
        assertEquals(Settings.ACTION_DATA_USAGE_SETTINGS, showAndFix(mobileDataOff, "Mobile data is off. Turn it on to use $brand."))

        // Roaming while data roaming is off triggers the roaming case.
        shadowOf(telephony).setIsNetworkRoaming(true)
        telephony.setDataRoamingEnabled(false)
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, showAndFix(roamingOff, "Data roaming is off. Turn it on to use $brand abroad."))

        // No subscription is active, so once the phone state may be read the no-SIM case wants to
        // show; only its text is checked here.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        assertTrue(noSim.shouldDisplayConnectivityFeedback())
        assertEquals("No $brand SIM card found.", noSim.displayFeedback().text())
    }

    @Test
    fun aWorkingSetupTellsNoProblem() {
        // Each trigger is reversed: airplane off, mobile data on, and data roaming allowed while
        // roaming, so none of the three cases asks to be shown.
        Settings.Global.putInt(activity.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0)
        Settings.Global.putInt(activity.contentResolver, "mobile_data", 1)
        shadowOf(telephony).setIsNetworkRoaming(true)
        telephony.setDataRoamingEnabled(true)
        listOf(airplaneMode, mobileDataOff, roamingOff).forEach { assertFalse(it.shouldDisplayConnectivityFeedback()) }
    }

    @Test
    fun mobileDataOffIsNotToldOnADualSimPhone() {
        Settings.Global.putInt(activity.contentResolver, "mobile_data", 0)
        // With two SIM slots the mobile-data case stays quiet, even though mobile data is off.
        shadowOf(telephony).setPhoneCount(2)
        assertFalse(mobileDataOff.shouldDisplayConnectivityFeedback())
    }

    @Test
    fun theSimIsMissingOnlyWhenNoSlotHoldsTheBrandsSimAndThePhoneStateMayBeRead() {
        // Without the phone-state permission the case never reports a missing SIM.
        assertFalse(noSim.shouldDisplayConnectivityFeedback())
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_PHONE_STATE)

        // A subscription with the same country code, an MNC of 7 and a carrier name holding the
        // brand counts as the brand's SIM, so nothing is shown.
        val own = ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
            .setId(1).setSimSlotIndex(0).setMcc("262").setMnc("7").setCarrierName("$brand mobile").buildSubscriptionInfo()
        shadowOf(subscriptions).setActiveSubscriptionInfos(own)
        assertFalse(noSim.shouldDisplayConnectivityFeedback())

        // A different network code and carrier name leaves no slot holding the brand's SIM, so
        // feedback is wanted; the check alone starts no activity.
        val other = ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
            .setId(2).setSimSlotIndex(0).setMcc("262").setMnc("01").setCarrierName("Other").buildSubscriptionInfo()
        shadowOf(subscriptions).setActiveSubscriptionInfos(other)
        assertTrue(noSim.shouldDisplayConnectivityFeedback())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aScreenStartedOfflineToldItsProblemUntilTheConnectionIsBack() {
        // The config turns diagnostics on and lists checks by name; the unknown NEW_CHECK among
        // them does not stop the known airplane check from running.
        repository.setConnectivityDiagnosticsConfig(ConnectivityDiagnosticsConfigDTO(true, listOf("MOBILE_DATA_DISABLED", "AIRPLANE_MODE", "NEW_CHECK"), emptyList()))
        Settings.Global.putInt(activity.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 1)
        Settings.Global.putInt(activity.contentResolver, "mobile_data", 1)
        // The monitor is started and taken offline before the diagnostics are built, so the screen
        // starts offline.
        connectionMonitor.init()
        setConnected(false)

        val diagnostics = diagnostics()
        diagnostics.onStart()
        // Running the main looper lets the posted check run so its snackbar appears.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Airplane mode is on, so you are offline.", shownFeedback())
        // The repository records which check was shown.
        assertEquals(NoConnectivityCheck.AIRPLANE_MODE, repository.getLastNoConnectivityFeedbackShown()?.check)

        // Coming back online clears both the recorded check and the snackbar.
        setConnected(true)
        assertNull(repository.getLastNoConnectivityFeedbackShown())
        assertNull(shownFeedback())
        diagnostics.onPause()
    }

    @Test
    fun diagnosticsTheSessionConfigLeavesOffRunNothing() {
        // With no stored config nothing runs, even though airplane mode is on and the device is
        // offline.
        Settings.Global.putInt(activity.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 1)
        setConnected(false)
        diagnostics().onStart()
        assertNull(shownFeedback())

        // A config that turns diagnostics off runs nothing and records nothing, even with
        // AIRPLANE_MODE listed.
        repository.setConnectivityDiagnosticsConfig(ConnectivityDiagnosticsConfigDTO(false, listOf("AIRPLANE_MODE"), emptyList()))
        diagnostics().onStart()
        assertNull(shownFeedback())
        assertNull(repository.getLastNoConnectivityFeedbackShown())
    }
}
