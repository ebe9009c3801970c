/*
 * Builds the profile and settings objects by hand over services handed in by the app graph. The
 * personal data repository, the settings storage, the sync manager, the settings repository and
 * the comms repository are each made once, on first read, and then shared. The two component
 * methods build a new graph or injector on each call, over those shared objects. The sync manager
 * and the settings repository need each other, and the sync manager gets the repository through a
 * function that reads it only when called.
 */
package com.elrefen.messenger.settings.ioc

import android.app.Activity
import android.content.SharedPreferences
import com.elrefen.android.SystemInformationProvider
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.concurrent.jobschedule.JobScheduler
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.commons.ui.adapter.ScreenTransitionController
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage
import com.elrefen.deferred.DeferredFactory
import com.elrefen.json.MoshiJson
import com.elrefen.messenger.login.interactor.RenewSession
import com.elrefen.messenger.mvno.domain.repository.ioc.CommsSettingRepository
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
import com.elrefen.messenger.settings.data.database.storage.SettingsStorage_Factory
import com.elrefen.messenger.settings.sync.SettingsSyncTask
import com.elrefen.messenger.settings.usecase.SyncSettingsWithRetryAsynchronously
import com.elrefen.messenger.settings.usecase.SyncSettingsWithRetry_Factory
import com.elrefen.messenger.settings.usecase.SyncSettingsWithoutRetry_Factory
import com.elrefen.messenger.settingsdetail.ui.view.SettingsDetailActivity
import com.elrefen.messenger.settingsdetail.ui.view.SettingsDetailGraph
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.messenger.settings.SettingsNavigator
import com.elrefen.usersettings.data.UserSettingsRepository
import com.elrefen.optinout.data.OptInOutRepository
import com.elrefen.optinout.data.OptInOutStorage
import com.elrefen.personaldata.PersonalDataModule
import com.elrefen.personaldata.adapter.SetCurrentUserData
import com.elrefen.personaldata.data.CloudPersonalDataRepository
import com.elrefen.personaldata.data.PersonalDataRepository
import com.elrefen.personaldata.data.SharedPreferencesPersonalDataRepository
import com.elrefen.personaldata.data.api.PersonalDataApiClient
import com.elrefen.personaldata.data.api.mapper.PersonalDataDTOToDomainMapper_Factory
import com.elrefen.personaldata.data.api.mapper.PersonalDataDomainToDTOMapper
import com.elrefen.personaldata.data.database.mapper.PersonalDataDOToModelMapper_Factory
import com.elrefen.personaldata.data.database.mapper.PersonalDataModelToDOMapper_Factory
import com.elrefen.personaldata.data.database.storage.PersonalDataStorage_Factory
import com.elrefen.personaldata.domain.PersonalDataDateFormat
import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.storage.StoragesLockStatus
import com.elrefen.storage.multidatabase.DatabaseDisabledDispatcher
import com.elrefen.storage.multidatabase.OrmLiteSqliteOpenHelperProvider
import com.elrefen.storage.wrapper.provider.OrmLiteWrapperProvider
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date

/**
 * The profile and settings part of the app graph: the app's one personal data repository and
 * one settings store with its sync, and the settings screens' and sync task's components over
 * them. [injectBase] fills BaseActivity's members as the app graph does for every screen.
 */
internal class SettingsGraph(
    private val deferredFactory: DeferredFactory,
    private val jobDispatcher: JobDispatcher,
    private val apiClient: ApiClient,
    json: MoshiJson,
    private val userStorage: SharedPreferencesKeyValueStorage,
    private val accountDatabases: OrmLiteSqliteOpenHelperProvider,
    private val databaseDisabledDispatcher: DatabaseDisabledDispatcher,
    private val storagesLockStatus: StoragesLockStatus,
    private val jobScheduler: JobScheduler,
    private val optInOutPreferences: SharedPreferences,
    private val systemInformationProvider: SystemInformationProvider,
    private val renewSession: RenewSession,
    private val setCurrentUserData: SetCurrentUserData,
    private val analyticsTracker: AnalyticsTracker,
    private val screenTransitionController: () -> ScreenTransitionController,
    private val injectBase: (BaseActivity) -> Unit,
    private val userSettingsRepository: () -> UserSettingsRepository,
    private val settingsNavigator: (Activity) -> SettingsNavigator
) {

    /** The stored personal data holds the birthday as a date, which no type adapter register of the app's JSON reads. */
    private val personalDataJson = MoshiJson(json.moshi.newBuilder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).build())

    /**
     * Made on first read and kept for the graph's life, so the detail screens and any other reader
     * share one instance. Local storage uses the user's key-value storage with personalDataJson,
     * and the cloud side posts through the API client. Both sides are wrapped by
     * SharedPreferencesPersonalDataRepository and handed through PersonalDataModule's provider.
     */
    val personalDataRepository: PersonalDataRepository by lazy {
        // Read once, so the API client and the domain-to-DTO mapper send the same device id.
        val deviceId = systemInformationProvider.uniqueDeviceId
        PersonalDataModule().providePersonalDataRepository(SharedPreferencesPersonalDataRepository(
            PersonalDataStorage_Factory.newInstance(userStorage, personalDataJson),
            CloudPersonalDataRepository(
                PersonalDataApiClient(deviceId, apiClient, deferredFactory,
                    PersonalDataDTOToDomainMapper_Factory.newInstance(PersonalDataDateFormat()),
                    PersonalDataDomainToDTOMapper(deviceId, PersonalDataDateFormat()), jobDispatcher, personalDataJson),
                deferredFactory, setCurrentUserData),
            PersonalDataDOToModelMapper_Factory.newInstance(), PersonalDataModelToDOMapper_Factory.newInstance(),
            TimeProvider(), jobDispatcher, deferredFactory))
    }

    /**
     * Private and made once, so the sync manager and the settings repository work on the same
     * storage instance. It uses the app's plain json, not personalDataJson, and the account
     * databases, under the given disabled-database dispatcher and lock status.
     */
    private val settingsStorage by lazy {
        SettingsStorage_Factory.newInstance(accountDatabases, OrmLiteWrapperProvider(), SettingKeyDataMapper_Factory.newInstance(),
            json, TimeProvider(), databaseDisabledDispatcher, storagesLockStatus)
    }

    /**
     * The repository is passed as a lambda so it is read on call, not while this object is built.
     * settingsRepository's own initializer reads settingsSyncManager, so reading the repository
     * eagerly here would re-enter this lazy before it has a value.
     */
    val settingsSyncManager: SettingsSyncManager by lazy {
        SettingsSyncManager_Factory.newInstance(settingsStorage,
            SettingsSyncApiClient_Factory.newInstance(apiClient, SettingRequestModelToDTOMapper_Factory.newInstance(),
                SettingsDataCollectionMapper_Factory.newInstance()), jobScheduler) { settingsRepository }
    }

    /**
     * The same sync manager backs both sync use cases, without retry and with retry. The first
     * read of this property also builds settingsSyncManager, if nothing has built it yet.
     */
    val settingsRepository: SettingsRepository by lazy {
        SettingsRepository_Factory.newInstance(settingsStorage, deferredFactory,
            SyncSettingsWithoutRetry_Factory.newInstance(settingsSyncManager), SyncSettingsWithRetry_Factory.newInstance(settingsSyncManager),
            jobDispatcher, TimeProvider())
    }

    /** The operator communications switches, kept among the synced settings. */
    val commsSettingRepository: CommsSettingRepository by lazy {
        // Reads and writes through settingsRepository, so the first use of this property builds
        // the whole settings chain: storage, sync manager and repository.
        CommsSettingRepository_Factory.newInstance(settingsRepository, deferredFactory,
            CommsSettingDTOToModelMapper_Factory.newInstance(), CommsSettingModelToDTOMapper())
    }

    /**
     * Each call makes a new SettingsDetailGraph and a new OptInOutRepository over the same
     * preferences. screenTransitionController is invoked now, so each component gets the value
     * current at this call. userSettingsRepository and settingsNavigator are passed on as
     * functions, unevaluated. The call forces the personal data and comms lazies.
     */
    fun settingsDetailActivityComponent(): SettingsDetailActivity.SettingsDetailActivityComponent =
        SettingsDetailGraph(injectBase, screenTransitionController(), personalDataRepository, renewSession, apiClient,
            systemInformationProvider, OptInOutRepository(OptInOutStorage(optInOutPreferences)), deferredFactory, analyticsTracker,
            commsSettingRepository, userSettingsRepository, settingsNavigator)

    /**
     * Each call returns a new injector object. It holds no state and only reads the graph's shared
     * lazies.
     */
    fun settingsSyncTaskComponent() = object : SettingsSyncTask.SettingsSyncTaskInjector {
        override fun inject(target: SettingsSyncTask) {
            // Each injection gives the task its own SyncSettingsWithRetryAsynchronously, but all
            // of them work over the one shared sync manager.
            target.syncSettingsWithRetryAsynchronously = SyncSettingsWithRetryAsynchronously(settingsSyncManager, jobDispatcher)
        }
    }
}
