package com.elrefen.messenger.core.ioc

import androidx.appcompat.app.AppCompatActivity
import com.elrefen.appconsents.UserCentricsConsentsManager
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.deferred.DeferredFactory
import com.elrefen.inappmessages.Navigator
import com.elrefen.inappmessages.domain.InAppMessagesRepository
import com.elrefen.messenger.MessengerApplication
import com.elrefen.storage.tweaks.domain.TweakRepository

/** What a feature's test reads from the app's own graph. */
private val MessengerApplication.graph
    get() = injectionComponent as DaggerApplicationInjectionComponent.ApplicationInjectionComponentImpl

/** The app's consents, as its start set them up. */
fun MessengerApplication.consents(): UserCentricsConsentsManager = graph.consentsProvider.get()

fun MessengerApplication.tweaks(): TweakRepository = graph.tweakRepositoryProvider.get()

/** The remote config the app's start loads. */
fun MessengerApplication.remoteConfig(): com.elrefen.remoteconfig.domain.RemoteConfigBL = graph.remoteConfigBLProvider.get()

/** The signed-in account's storage. */
fun MessengerApplication.userStorage(): KeyValueStorage = graph.userKeyValueStorageProvider.get()

fun MessengerApplication.jobDispatcher(): JobDispatcher = graph.jobDispatcherProvider.get()

fun MessengerApplication.deferredFactory(): DeferredFactory = graph.deferredFactoryProvider.get()

fun MessengerApplication.inAppMessages(): InAppMessagesRepository = graph.inAppMessagesRepositoryProvider.get()

/** The in-app messages' navigator of [screen]. */
fun MessengerApplication.inAppMessagesNavigator(screen: AppCompatActivity): Navigator = graph.inAppMessagesGraphProvider.get().navigator(screen)

/** The app's PIN lock. */
fun MessengerApplication.secureSession(): com.elrefen.securesession.domain.SecureSessionRepository = graph.secureSessionRepositoryProvider.get()

/** The app's start-up permissions, as [screen] asks for them. */
fun MessengerApplication.initialPermissions(screen: android.app.Activity): com.elrefen.messenger.permissions.InitialPermissionsBL =
    graph.sessionGraph.initialPermissionsBL(screen)

/** The settings' navigator (the logout with its confirmation) of [screen]. */
fun MessengerApplication.settingsNavigator(screen: android.app.Activity): com.elrefen.messenger.settings.SettingsNavigator =
    graph.profileGraphProvider.get().settingsNavigator(screen)
/** The app's session, which renews itself with its renewal tasks. */
fun MessengerApplication.session(): com.elrefen.messenger.login.model.Session = graph.sessionProvider.get()

/** The app's storage that outlives its accounts. */
fun MessengerApplication.globalStorage(): KeyValueStorage = graph.globalKeyValueStorageProvider.get()
