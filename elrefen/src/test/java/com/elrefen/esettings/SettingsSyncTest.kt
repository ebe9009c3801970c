package com.elrefen.esettings

import android.database.sqlite.SQLiteDatabase
import com.elrefen.base.await
import com.elrefen.base.awaitUntil
import com.elrefen.common.concurrent.jobschedule.TaskFactory
import com.elrefen.commons.concurrent.jobschedule.JobRequest
import com.elrefen.commons.concurrent.jobschedule.JobScheduler
import com.elrefen.econsent.SignedInApi
import com.elrefen.messenger.mvno.domain.repository.ioc.CommsSettingRepository_Factory
import com.elrefen.messenger.mvno.mapper.CommsSettingDTOToModelMapper_Factory
import com.elrefen.messenger.mvno.mapper.CommsSettingModelToDTOMapper
import com.elrefen.messenger.settings.data.SettingsRepository
import com.elrefen.messenger.settings.data.SettingsRepository_Factory
import com.elrefen.messenger.settings.data.SettingsSyncManager
import com.elrefen.messenger.settings.data.SettingsSyncManager_Factory
import com.elrefen.messenger.settings.data.api.SettingsSyncApiClient_Factory
import com.elrefen.messenger.settings.data.api.mapper.SettingKeyDataMapper_Factory
import com.elrefen.messenger.settings.data.api.mapper.SettingRequestModelToDTOMapper_Factory
import com.elrefen.messenger.settings.data.api.mapper.SettingsDataCollectionMapper_Factory
import com.elrefen.messenger.settings.data.database.domain.SettingDO
import com.elrefen.messenger.settings.data.database.domain.SettingOperationDO
import com.elrefen.messenger.settings.data.database.storage.SettingsStorage
import com.elrefen.messenger.settings.data.database.storage.SettingsStorage_Factory
import com.elrefen.messenger.mvno.usecase.GetNotificationsSettingsSync_Factory
import com.elrefen.messenger.settings.domain.NotificationSetting
import com.elrefen.messenger.settings.domain.NotificationsSettings
import com.elrefen.messenger.settings.sync.SettingsSyncTask
import com.elrefen.usersettings.data.UserSettingsRepository_Factory
import com.elrefen.usersettings.data.api.UserSettingsApiClient_Factory
import com.elrefen.usersettings.data.api.mapper.SettingsMapper_Factory
import com.elrefen.usersettings.data.storage.UserSettingsStorage_Factory
import com.elrefen.usersettings.domain.ShouldForceGetUserSettingsError
import com.elrefen.messenger.settings.usecase.SyncSettingsWithRetryAsynchronously
import com.elrefen.messenger.settings.usecase.SyncSettingsWithRetry_Factory
import com.elrefen.messenger.settings.usecase.SyncSettingsWithoutRetry_Factory
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.storage.StoragesLockStatus
import com.elrefen.storage.multidatabase.DatabaseDisabledDispatcher
import com.elrefen.storage.wrapper.provider.OrmLiteWrapperProvider
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.elrefen.SettingsEndpoints

@RunWith(RobolectricTestRunner::class)
class SettingsSyncTest {

    private val api = SignedInApi(JSONObject())
    private lateinit var endpoints: SettingsEndpoints

    /** The account's database, with the settings tables the app's database creates. */
    private class Database : OrmLiteSqliteOpenHelper(org.robolectric.RuntimeEnvironment.getApplication(), "anna.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase, source: ConnectionSource) {
            TableUtils.createTable(source, SettingDO::class.java)
            TableUtils.createTable(source, SettingOperationDO::class.java)
        }
        override fun onUpgrade(db: SQLiteDatabase, source: ConnectionSource, old: Int, new: Int) = Unit
    }

    /** The settings part of the app graph, as its factories build it; a new one is a restarted app. */
    private inner class Settings {
        val database = Database()
        val storage: SettingsStorage = SettingsStorage_Factory.newInstance({ database }, OrmLiteWrapperProvider(),
            SettingKeyDataMapper_Factory.newInstance(), api.json, TimeProvider(), DatabaseDisabledDispatcher(), StoragesLockStatus())
        lateinit var repository: SettingsRepository
        val tasksRun = mutableListOf<Int>()

        /** WorkManager's SyncWorker: builds the task the request names and runs it with the request's retries. */
        val scheduler: JobScheduler = object : JobScheduler {
            override fun schedule(jobRequest: JobRequest) {
                tasksRun += jobRequest.maxRetries
                (TaskFactory(api.base.app).create(jobRequest.taskId) as SettingsSyncTask).apply {
                    syncSettingsWithRetryAsynchronously = SyncSettingsWithRetryAsynchronously(manager, api.base.dispatcher)
                }.performTask(jobRequest.maxRetries)
            }
            override fun cancelJobsAndWaitForStop() = true
        }
        val manager: SettingsSyncManager = SettingsSyncManager_Factory.newInstance(storage,
            SettingsSyncApiClient_Factory.newInstance(api.client, SettingRequestModelToDTOMapper_Factory.newInstance(),
                SettingsDataCollectionMapper_Factory.newInstance()), scheduler) { repository }

        init {
            repository = SettingsRepository_Factory.newInstance(storage, api.base.deferredFactory,
                SyncSettingsWithoutRetry_Factory.newInstance(manager), SyncSettingsWithRetry_Factory.newInstance(manager),
                api.base.dispatcher, TimeProvider())
        }

        val comms = CommsSettingRepository_Factory.newInstance(repository, api.base.deferredFactory,
            CommsSettingDTOToModelMapper_Factory.newInstance(), CommsSettingModelToDTOMapper())
        val userSettings = UserSettingsRepository_Factory.newInstance(
            UserSettingsApiClient_Factory.newInstance(api.client, SettingsMapper_Factory.newInstance()),
            UserSettingsStorage_Factory.newInstance(api.storage("user_settings"), api.base.dispatcher, { 1 }, TimeProvider()),
            { false }, SettingsMapper_Factory.newInstance(), api.base.deferredFactory, ShouldForceGetUserSettingsError(api.tweaks()))

        /** What the comms screen shows now. */
        fun shown() = GetNotificationsSettingsSync_Factory.newInstance(userSettings, comms)()
    }

    /** The account's settings tree: a comms setting whose two switches the user may change. */
    private val tree = JSONObject().put("root", "root").put("settings", JSONObject()
        .put("root", JSONObject().put("id", "root").put("type", "group").put("children", org.json.JSONArray().put("comms")))
        .put("comms", JSONObject().put("id", "comms").put("type", "native").put("title", "Communications").put("params", JSONObject()
            .put("native_key", "comms").put("marketing_comms_status", "enabled").put("service_comms_status", "enabled")
            .put("marketing_comms_info_url", "https://example.org/comms"))))

    private fun backend(unavailableFor: Int = 0) {
        endpoints = SettingsEndpoints(JSONObject().put("settingsUnavailableFor", unavailableFor)
            .put("userSettings", JSONObject().put("anna", tree)).put("settings", JSONObject()
            .put("anna", JSONObject().put("marketingComms", JSONObject().put("receiveMarketingComms", false).put("timestamp", 10))))
        ).register(api.backend)
    }

    private fun kept(key: String) = endpoints.settings.getValue("anna").getJSONObject(key)
    private fun setCalls() = api.backend.calls.count { it == "Settings.3.setSettings" }
    private fun now() = TimeProvider().systemCurrentTimeSecs.toLong()

    @After
    fun tearDown() = api.close()

    @Test
    fun theSyncTaskSendsTheChangedSettingAndRetriesWhileTheBackendRefuses() {
        backend(unavailableFor = 2)
        val settings = Settings()
        val saved = settings.comms.saveMarketingComms(true, now())
        awaitUntil { !saved.isPending }
        assertTrue(saved.isResolved)
        assertEquals(listOf(3), settings.tasksRun)
        assertEquals(3, setCalls())
        assertTrue(kept("marketingComms").getBoolean("receiveMarketingComms"))
        assertTrue(settings.storage.loadAllDirty().isEmpty())
    }

    @Test
    fun aChangeRefusedBeyondTheRetriesStaysToSendWithTheNextSync() {
        backend(unavailableFor = 4)
        val settings = Settings()
        val saved = settings.comms.saveServiceComms(true, now())
        awaitUntil { setCalls() == 4 }
        Thread.sleep(200)
        assertEquals(4, setCalls())
        assertTrue(saved.isPending)
        assertEquals(setOf("serviceComms"), settings.storage.loadAllDirty().keys)
        assertFalse(endpoints.settings.getValue("anna").has("serviceComms"))

        // The next sync (here a read of another setting) sends it.
        val read = settings.comms.loadCommsSetting("marketingComms").await()
        assertFalse(read.isPending)
        awaitUntil { !saved.isPending }
        assertTrue(kept("serviceComms").getBoolean("receiveServiceComms"))
        assertEquals(5, setCalls())
    }

    @Test
    fun theCommsSwitchesAreKeptOnTheBackendAndSurviveARestart() {
        backend()
        val before = Settings()
        // The stored value first comes from the backend.
        var shown: Boolean? = null
        before.comms.commsSetting("marketingComms").subscribe { shown = it.canReceiveCommsByDefault() }
        awaitUntil { shown != null }
        assertEquals(false, shown)

        before.comms.saveMarketingComms(true, now()).await()
        before.comms.saveServiceComms(true, now()).await()
        before.comms.saveServiceComms(false, now()).await()
        assertTrue(kept("marketingComms").getBoolean("receiveMarketingComms"))
        assertFalse(kept("serviceComms").getBoolean("receiveServiceComms"))

        // The settings tree says which switches the screen offers; it is fetched once and kept.
        assertTrue(before.userSettings.getUserSettings().await().isResolved)
        val switches = NotificationsSettings(NotificationSetting.Service(false), NotificationSetting.Marketing(true, "https://example.org/comms"))
        assertEquals(switches, before.shown())

        val after = Settings()
        assertEquals(switches, after.shown())
        assertEquals(1, api.backend.calls.count { it == "Settings.3.getUserSettingsConfig" })
    }
}
