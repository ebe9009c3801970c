package com.elrefen.pendingtasks.ioc

import com.elrefen.deferred.DeferredFactory
import com.elrefen.messenger.util.BuildConfigWrapper
import com.elrefen.pendingtasks.AppIsUnlocked
import com.elrefen.pendingtasks.GetVersionCode
import com.elrefen.pendingtasks.IsSetPinNeeded
import com.elrefen.pendingtasks.interactor.MarkPendingTaskAsCompleted
import com.elrefen.pendingtasks.network.PendingTaskApiClient
import com.elrefen.pendingtasks.network.PendingTasksApiClientImpl
import com.elrefen.pendingtasks.storage.PendingTasksStorage
import com.elrefen.securesession.usecase.OpenSecureSession

/** Binds the pending tasks' checks on the PIN lock and their completion. */
open class PendingTaskModule {
    open fun provideAppIsUnlockedAdapter(deferredFactory: DeferredFactory, openSecureSession: OpenSecureSession): AppIsUnlocked =
        AppIsUnlockedAdapter(deferredFactory, openSecureSession)

    open fun provideIsSetPinNeeded(isSetPinNeeded: com.elrefen.securesession.usecase.IsSetPinNeeded): IsSetPinNeeded =
        IsSetPinNeededAdapter(isSetPinNeeded)

    open fun provideMarkPendingTaskAsExecuted(interactor: MarkPendingTaskAsCompletedInteractor): MarkPendingTaskAsCompleted =
        interactor
}

/** Binds the pending tasks' backend, storage and app version. */
open class PendingTaskExternalModule {
    open fun providePendingTaskApiClient(impl: PendingTasksApiClientImpl): PendingTaskApiClient = impl

    open fun providePendingTasksStorage(storage: PendingTasksSharedPreferencesStorage): PendingTasksStorage = storage

    open fun providesGetVersionCode(wrapper: BuildConfigWrapper): GetVersionCode = GetVersionCode { wrapper.versionCode }
}
