package com.elrefen.pendingtasks.ioc

import com.elrefen.appconsents.pendingtask.AppConsentsGatheringTask
import com.elrefen.appconsents.pendingtask.AppConsentsGatheringTaskRepository
import com.elrefen.consentsgathering.pendingtask.ConsentsGatheringTask
import com.elrefen.consentsgathering.pendingtask.ConsentsGatheringTaskRepository
import com.elrefen.deferred.DeferredFactory
import com.elrefen.inappmessages.pendingtasks.InAppAsyncPendingMessagesTask
import com.elrefen.inappmessages.pendingtasks.InAppAsyncPendingMessagesTaskRepository
import com.elrefen.inappmessages.pendingtasks.InAppWelcomeMessagesTask
import com.elrefen.inappmessages.pendingtasks.InAppWelcomeMessagesTaskRepository
import com.elrefen.inappmessages.pendingtasks.PushInAppMessagesTask
import com.elrefen.inappmessages.pendingtasks.PushInAppMessagesTaskRepository
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback
import com.elrefen.messenger.pendingtasks.repository.PinNfeTaskRepository
import com.elrefen.messenger.pendingtasks.task.PinNfeTask
import com.elrefen.messenger.permissions.handler.InitialPermissionsHandler
import com.elrefen.messenger.permissions.pendingtasks.InitialPermissionsTask
import com.elrefen.messenger.permissions.pendingtasks.InitialPermissionsTaskRepository
import com.elrefen.messenger.util.BuildConfigWrapper
import com.elrefen.pendingtasks.AppIsUnlocked
import com.elrefen.pendingtasks.GetVersionCode
import com.elrefen.pendingtasks.IsEnterPinNeeded
import com.elrefen.pendingtasks.IsSetPinNeeded
import com.elrefen.pendingtasks.ProcessDeepLinkWithFallbackOnWebView
import com.elrefen.pendingtasks.domain.PendingTask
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

    open fun provideIsEnterPinNeeded(isEnterPinNeeded: com.elrefen.securesession.usecase.IsEnterPinNeeded): IsEnterPinNeeded =
        IsEnterPinNeededAdapter(isEnterPinNeeded)

    open fun provideMarkPendingTaskAsExecuted(interactor: MarkPendingTaskAsCompletedInteractor): MarkPendingTaskAsCompleted =
        interactor

    open fun provideInitialPermissionsHandler(initialPermissionsTask: InitialPermissionsTask): InitialPermissionsHandler =
        initialPermissionsTask

    open fun providesProcessDeepLinkWithFallbackOnWebView(processDeepLinkWithWebViewFallback: ProcessDeepLinkWithWebViewFallback) =
        ProcessDeepLinkWithFallbackOnWebView { processDeepLinkWithWebViewFallback(it) }

    /** The start-up tasks the backend may name, keyed by their type's name. */
    open fun providesPendingTasks(
        pinNfeTaskRepository: PinNfeTaskRepository, nfeTask: PinNfeTask,
        inAppAsyncMessagesTaskRepository: InAppAsyncPendingMessagesTaskRepository, inAppAsyncPendingMessagesTask: InAppAsyncPendingMessagesTask,
        inAppWelcomeMessagesTaskRepository: InAppWelcomeMessagesTaskRepository, inAppWelcomeMessagesTask: InAppWelcomeMessagesTask,
        initialPermissionsTaskRepository: InitialPermissionsTaskRepository, initialPermissionsNfeTask: InitialPermissionsTask,
        pushInAppMessagesTaskRepository: PushInAppMessagesTaskRepository, pushInAppMessagesNfeTask: PushInAppMessagesTask,
        consentsGatheringTaskRepository: ConsentsGatheringTaskRepository, consentsGatheringTask: ConsentsGatheringTask,
        appConsentsGatheringTaskRepository: AppConsentsGatheringTaskRepository, appConsentsGatheringTask: AppConsentsGatheringTask
    ): Map<String, PendingTask> = listOf(
        PendingTask(pinNfeTaskRepository, nfeTask),
        PendingTask(inAppAsyncMessagesTaskRepository, inAppAsyncPendingMessagesTask),
        PendingTask(inAppWelcomeMessagesTaskRepository, inAppWelcomeMessagesTask),
        PendingTask(initialPermissionsTaskRepository, initialPermissionsNfeTask),
        PendingTask(pushInAppMessagesTaskRepository, pushInAppMessagesNfeTask),
        PendingTask(consentsGatheringTaskRepository, consentsGatheringTask),
        PendingTask(appConsentsGatheringTaskRepository, appConsentsGatheringTask)
    ).associateBy { it.taskRepository.getTaskType().toString() }
}

/** Binds the pending tasks' backend, storage and app version. */
open class PendingTaskExternalModule {
    open fun providePendingTaskApiClient(impl: PendingTasksApiClientImpl): PendingTaskApiClient = impl

    open fun providePendingTasksStorage(storage: PendingTasksSharedPreferencesStorage): PendingTasksStorage = storage

    open fun providesGetVersionCode(wrapper: BuildConfigWrapper): GetVersionCode = GetVersionCode { wrapper.versionCode }
}
