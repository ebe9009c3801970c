package com.elrefen.messenger.settingsdetail.ui.viewmodel

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import com.elrefen.base.awaitUntil
import com.elrefen.core.util.ResourceProvider
import com.elrefen.android.SystemInformationProvider
import com.elrefen.messenger.util.SystemUtils
import com.jaredrummler.android.device.DeviceName_Factory
import com.elrefen.econsent.SignedInApi
import com.elrefen.managesessions.ManageSessionsModule
import com.elrefen.managesessions.data.api.ApiClientOtherDeviceSessionStorage
import com.elrefen.managesessions.domain.CloseSessions
import com.elrefen.managesessions.domain.GetDeviceSession
import com.elrefen.managesessions.domain.GetOtherDeviceSessions
import com.elrefen.messenger.global.FeedbackFactory
import com.elrefen.messenger.settingsdetail.ui.ManageSessionFeedbackProvider
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.SettingsAnalyticsTracker
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.lordalin.platform.commons.base.Either
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ManageSessionScreenTest {

    private fun session(id: String, name: String, lastActive: Long, kind: String) = JSONObject()
        .put("id", id).put("name", name).put("lastActiveTimestamp", lastActive.toString())
        .put("location", "Berlin").put("deviceKind", kind).put("isActive", false)

    private val api = SignedInApi(JSONObject().put("sessions", JSONObject().put("anna", JSONArray()
        .put(session("tablet", "Tab", 1_000L, "smartphone"))
        .put(session("laptop", "Laptop", 5_000L, "computer")))))

    @After
    fun tearDown() = api.close()

    @Test
    fun theSessionsSectionListsTheOtherDevicesAndClosesOneOnConfirmation() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val resources = ResourceProvider(activity)
        val repository = ManageSessionsModule().provideDeviceSessionRepository(ApiClientOtherDeviceSessionStorage(api.client))
        val screen = ManageSessionViewModel(
            ManageSessionFeedbackProvider(FeedbackFactory(activity, api.base.deferredFactory, FeedbackProvider(activity), resources), resources),
            resources, SettingsAnalyticsTracker(FakeAnalyticsTracker(AnalyticsEventsRecorder())),
            CloseSessions(repository),
            GetDeviceSession(object : SystemInformationProvider {
                override fun getUniqueDeviceId() = "install-1"
                override fun getUserAgent() = "robolectric"
            }, SystemUtils(activity, DeviceName_Factory.newInstance())), GetOtherDeviceSessions(repository, Dispatchers.Default), Dispatchers.Main
        )
        screen.onInitialize()
        awaitUntil { screen.othersSession.size == 2 }
        assertEquals(listOf("Laptop", "Tab"), screen.othersSession.map { it.getName() })
        assertTrue(screen.othersSession[1].description.toString().matches(Regex("Last used: \\d\\d/\\d\\d/\\d\\d - \\d\\d:\\d\\d - Berlin")))

        screen.othersSession[0].onClick()
        awaitUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        awaitUntil { screen.othersSession.size == 1 }
        assertEquals(listOf("Tab"), screen.othersSession.map { it.getName() })
        // The backend closed it: a new load lists the tablet alone.
        val reloaded = runBlocking { (GetOtherDeviceSessions(repository, Dispatchers.Default)() as Either.Right).value }
        assertEquals(listOf("tablet"), reloaded.map { it.identifier })
        screen.onDestroy()
    }
}
