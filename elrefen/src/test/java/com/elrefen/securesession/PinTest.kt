package com.elrefen.securesession

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import com.elrefen.CurrentLocale
import com.elrefen.base.await
import com.elrefen.core.adapter.securesession.GetTweakTimeUnlockedData_Factory
import com.elrefen.core.adapter.securesession.GetTweakUnlockRetryCountData_Factory
import com.elrefen.core.adapter.securesession.GetUserDataForPinAdapter
import com.elrefen.core.adapter.securesession.HasMoreThanAccountLoggedAdapter
import com.elrefen.core.adapter.securesession.LogoutAdapter
import com.elrefen.core.adapter.securesession.SecureSessionActivityModule_ProvidesGetUserDataForPinFactory
import com.elrefen.core.adapter.securesession.SecureSessionActivityModule_ProvidesHasMoreThanAccountLoggedFactory
import com.elrefen.core.adapter.securesession.SecureSessionActivityModule
import com.elrefen.core.adapter.securesession.SecureSessionActivityModule_ProvidesLogoutFactory
import com.elrefen.core.adapter.securesession.SecureSessionCoreModule
import com.elrefen.core.adapter.securesession.SecureSessionCoreModule_ProvidesGetTweakTimeUnlockedDataFactory
import com.elrefen.core.adapter.securesession.SecureSessionCoreModule_ProvidesGetTweakUnlockRetryCountDataFactory
import com.elrefen.core.util.ResourceProvider
import com.elrefen.econsent.SignedInApi
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity_MembersInjector
import com.elrefen.messenger.pendingtasks.task.PinNfeTask_Factory
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.pendingtasks.PendingTaskNavigator
import com.elrefen.pendingtasks.domain.TaskType
import com.elrefen.pendingtasks.interactor.MarkPendingTaskAsCompleted
import com.elrefen.securesession.adapter.BiometricController
import com.elrefen.deferred.Promise
import com.elrefen.messenger.login.bl.LogoutAttemptError
import com.elrefen.messenger.login.bl.LogoutBL
import com.elrefen.messenger.global.novum.domain.LoginMode
import com.elrefen.messenger.multiaccount.domain.model.UserAccount
import com.elrefen.messenger.multiaccount.usecase.GetUserAccounts
import com.elrefen.messenger.ui.activity.MainActivity
import com.elrefen.statistics.analytics.LogoutReason
import com.elrefen.securesession.domain.SecureSessionLockConfigRepository_Factory
import com.elrefen.securesession.domain.SecureSessionRepository_Factory
import com.elrefen.securesession.domain.UnlockerValidatorFactory_Factory
import com.elrefen.securesession.domain.model.PinUtilities_Factory
import com.elrefen.securesession.domain.model.PinUnlocker
import com.elrefen.securesession.domain.validator.PinUnlockerValidator_Factory
import com.elrefen.securesession.network.SecureSessionLockApiClient_Factory
import com.elrefen.securesession.storage.SecureSessionStorage_Factory
import com.elrefen.securesession.storage.SharePreferencesSecureSessionLockConfigStorage_Factory
import com.elrefen.securesession.system.AndroidBiometricService_Factory
import com.elrefen.securesession.system.BiometricGenericHardwareService_Factory
import com.elrefen.securesession.system.SecureSessionSystemModule
import com.elrefen.securesession.system.SecureSessionSystemModule_ProvideBase64Factory
import com.elrefen.securesession.system.SecureSessionSystemModule_ProvideFingerprintServiceFactory
import com.elrefen.securesession.system.SecureSessionSystemModule_ProvideKeyguardManagerFactory
import com.elrefen.securesession.ui.view.KeyCodeMapper
import com.elrefen.securesession.ui.view.PinActivity
import com.elrefen.securesession.ui.view.PinActivity_MembersInjector
import com.elrefen.securesession.ui.view.PinNfeActivity
import com.elrefen.securesession.ui.view.PinNfeActivity_MembersInjector
import com.elrefen.securesession.ui.view.SecureScreenDelegate
import com.elrefen.securesession.ui.viewmodel.PinViewModel
import com.elrefen.securesession.usecase.ChangePin
import com.elrefen.securesession.usecase.CloseSecureSession
import com.elrefen.securesession.usecase.DisablePin
import com.elrefen.securesession.usecase.GetSecureSessionLockConfig_Factory
import com.elrefen.securesession.usecase.IsBiometricAvailable
import com.elrefen.securesession.usecase.IsEnterPinNeeded
import com.elrefen.securesession.usecase.IsPinEnabled
import com.elrefen.securesession.usecase.IsPinFeatureOptional
import com.elrefen.securesession.usecase.IsSetPinNeeded
import com.elrefen.securesession.usecase.MarkPinNfeAsSeen
import com.elrefen.securesession.usecase.OpenSecureSession
import com.elrefen.securesession.usecase.SetPin
import com.elrefen.securesession.usecase.Unlock
import com.elrefen.securesession.usecase.ValidateBiometric
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.SecureSessionAnalyticsTracker
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import com.lordalin.platform.commons.util.UriParser
import dagger.Lazy
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PinTest {

    private val api = SignedInApi(JSONObject())
    private val app = api.base.app
    private val tracker = SecureSessionAnalyticsTracker(FakeAnalyticsTracker(AnalyticsEventsRecorder()))
    private val storage = SecureSessionStorage_Factory.newInstance(
        app.getSharedPreferences("secure_session", Context.MODE_PRIVATE),
        app.getSharedPreferences("secure_session_preset", Context.MODE_PRIVATE), api.base.deferredFactory)

    /** The PIN lock, built from the app's factories and modules as the app's graph builds it. */
    private val repository = run {
        val system = SecureSessionSystemModule()
        val biometrics = AndroidBiometricService_Factory.newInstance(
            SecureSessionSystemModule_ProvideKeyguardManagerFactory.provideKeyguardManager(system, app),
            BiometricGenericHardwareService_Factory.newInstance(app))
        val utilities = PinUtilities_Factory.newInstance(SecureSessionSystemModule_ProvideBase64Factory.provideBase64(system))
        val core = SecureSessionCoreModule()
        val tweaks = api.tweaks()
        SecureSessionRepository_Factory.newInstance(
            SecureSessionSystemModule_ProvideFingerprintServiceFactory.provideFingerprintService(system, Lazy { biometrics }),
            api.base.dispatcher, storage, api.base.deferredFactory, TimeProvider(),
            SecureSessionCoreModule_ProvidesGetTweakUnlockRetryCountDataFactory.providesGetTweakUnlockRetryCountData(core, GetTweakUnlockRetryCountData_Factory.newInstance(tweaks)),
            SecureSessionCoreModule_ProvidesGetTweakTimeUnlockedDataFactory.providesGetTweakTimeUnlockedData(core, GetTweakTimeUnlockedData_Factory.newInstance(tweaks)),
            UnlockerValidatorFactory_Factory.newInstance(api.base.deferredFactory) {
                PinUnlockerValidator_Factory.newInstance(storage, utilities, api.base.deferredFactory)
            },
            utilities,
            GetSecureSessionLockConfig_Factory.newInstance(SecureSessionLockConfigRepository_Factory.newInstance(
                SharePreferencesSecureSessionLockConfigStorage_Factory.newInstance(api.storage("secure_session_lock_config")))),
            SecureSessionLockApiClient_Factory.newInstance(api.client))
    }
    private val setPin = SetPin(repository)
    private val unlock = Unlock(repository)
    private val delegate = SecureScreenDelegate(IsSetPinNeeded(repository), IsEnterPinNeeded(repository),
        OpenSecureSession(repository), CloseSecureSession(repository), SecureSessionNavigatorForGlobalScopes())
    private val locale = CurrentLocale().apply { init(app, "de-DE") }
    private val home = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The logout's steps stop the whole app (their own tests are the login's); here only the reason is kept. */
    private val logoutReasons = mutableListOf<LogoutReason>()
    private val logoutBL = object : LogoutBL(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null) {
        override fun logoutWithStorageReset(reason: LogoutReason): Promise<Void, LogoutAttemptError, Void> {
            logoutReasons += reason
            return api.base.deferredFactory.build<Void, LogoutAttemptError, Void>().resolve(null)
        }
    }

    /** The accounts signed in on the device (the multi-account repository's list). */
    private val accounts = mutableListOf<UserAccount>()
    private val getUserAccounts = object : GetUserAccounts { override fun executeSync() = accounts.toList() }

    @After
    fun tearDown() = api.close()

    private fun inject(activity: PinActivity) {
        val resources = ResourceProvider(activity)
        val feedback = FeedbackProvider(activity)
        val module = SecureSessionActivityModule()
        val logout = SecureSessionActivityModule_ProvidesLogoutFactory.providesLogout(module, LogoutAdapter(logoutBL))
        val validateBiometric = ValidateBiometric(BiometricController(activity, resources, feedback, api.base.dispatcher), tracker, setPin, unlock)
        IoCActivity_MembersInjector.injectCurrentLocale(activity, locale)
        PinActivity_MembersInjector.injectViewModel(activity, PinViewModel(resources, feedback,
            BiometricNavigator(activity, validateBiometric, logout), setPin, ChangePin(repository), unlock,
            IsBiometricAvailable(repository), IsPinFeatureOptional(repository), DisablePin(repository), tracker,
            SecureSessionActivityModule_ProvidesHasMoreThanAccountLoggedFactory.providesHasMoreThanAccountLogged(module, HasMoreThanAccountLoggedAdapter(getUserAccounts)),
            SecureSessionActivityModule_ProvidesGetUserDataForPinFactory.providesGetUserDataForPin(module, GetUserDataForPinAdapter(getUserAccounts))))
        PinActivity_MembersInjector.injectKeyCodeMapper(activity, KeyCodeMapper())
        PinActivity_MembersInjector.injectFeedbackProvider(activity, feedback)
    }

    /** Opens the screen the app started last, injected as the app's graph injects it. */
    private fun openPinScreen(from: Activity): PinActivity {
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(PinActivity::class.java.name, intent.component?.className)
        val controller = Robolectric.buildActivity(PinActivity::class.java, intent)
        controller.get().injector = object : Injector<PinActivity> { override fun inject(target: PinActivity) { this@PinTest.inject(target) } }
        return controller.setup().get()
    }

    private fun PinActivity.type(pin: String) {
        val keys = with(binding) { listOf(zeroButton, oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton) }
        pin.forEach { keys[it - '0'].performClick() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
    }

    private fun unlocks(pin: String): Boolean {
        var unlocked = false
        unlock.execute(PinUnlocker(pin)).done { unlocked = true }.await()
        return unlocked
    }

    @Test
    fun aSetPinLocksTheAppAndOnlyThatPinUnlocksIt() {
        SecureSessionNavigator(home).navigateToSetUpPINScreen()
        val setUp = openPinScreen(home)
        assertEquals("Choose a new PIN", setUp.binding.titleText.text.toString())
        setUp.type("1234")
        assertTrue(setUp.isFinishing)
        assertNotNull(storage.pin)
        assertNotEquals("1234", storage.pin)

        // Leaving the app locks it: the next secure screen asks for the PIN.
        delegate.onPause()
        delegate.onResumeInSecureMode(home)
        val lock = openPinScreen(home)
        assertEquals("Enter your PIN", lock.binding.titleText.text.toString())
        assertEquals(View.VISIBLE, lock.binding.forgotPasswordButton.visibility)

        lock.type("9999")
        assertFalse(lock.isFinishing)
        assertEquals("Wrong PIN. 2 tries left", lock.binding.codeInputView.text.lines().last())

        lock.type("1234")
        assertTrue(lock.isFinishing)
        assertTrue(repository.isSessionUnlocked)
        delegate.onResumeInSecureMode(home)
        assertEquals(null, shadowOf(home).nextStartedActivity)
    }

    @Test
    fun theLastWrongTryClosesTheLockScreenWithItsDialog() {
        setPin.execute("1234", false).await()
        SecureSessionNavigatorForGlobalScopes().navigateToUnlockScreen(home)
        val lock = openPinScreen(home)
        lock.type("1111")
        lock.type("2222")
        assertFalse(lock.isFinishing)
        lock.type("3333")
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(lock.isFinishing)
        // No tries are left, so even the right PIN is refused until a new one is set.
        assertFalse(unlocks("1234"))
    }

    @Test
    fun aForgottenPinIsLeftByLoggingOutAndTheAppStartsAgain() {
        setPin.execute("1234", false).await()
        SecureSessionNavigatorForGlobalScopes().navigateToUnlockScreen(home)
        val lock = openPinScreen(home)
        lock.binding.forgotPasswordButton.performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("To set a new PIN, log out and log in again.", dialog.findViewById<android.widget.TextView>(android.R.id.message)?.text.toString())
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(LogoutReason.USER_INTERACTION), logoutReasons)
        val restart = shadowOf(lock).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        assertTrue(restart.getBooleanExtra(MainActivity.EXTRA_RESTART, false))
        assertTrue(lock.isFinishing)
    }

    @Test
    fun withTwoAccountsTheLockScreenNamesTheAccountThePinBelongsTo() {
        accounts += UserAccount("1", null, "015112345678", "ben@example.org", false, false, "Ben", null, LoginMode.DEFAULT)
        accounts += UserAccount("2", null, "015187654321", "anna@example.org", true, false, "Anna", null, LoginMode.DEFAULT)
        setPin.execute("1234", false).await()
        SecureSessionNavigatorForGlobalScopes().navigateToUnlockScreen(home)
        val lock = openPinScreen(home)
        assertEquals("Enter the PIN of this account", lock.binding.titleText.text.toString())
        assertEquals("Anna", lock.binding.accountNameText.text.toString())
        assertEquals("anna@example.org", lock.binding.accountEmailText.text.toString())
    }

    @Test
    fun thePinIsChangedWithTheCurrentOneAndDisabledWithTheNewOne() {
        setPin.execute("1234", false).await()
        val navigator = SecureSessionNavigator(home)

        navigator.navigateToChangePINScreen()
        val change = openPinScreen(home)
        assertEquals("Enter your current PIN", change.binding.titleText.text.toString())
        change.type("1234")
        assertFalse(change.isFinishing)
        change.type("5678")
        assertTrue(change.isFinishing)
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        assertFalse(unlocks("1234"))
        assertTrue(unlocks("5678"))

        navigator.navigateToDisablePINScreen()
        val disable = openPinScreen(home)
        disable.type("5678")
        assertTrue(disable.isFinishing)
        assertFalse(IsPinEnabled(repository).execute())
        delegate.onPause()
        delegate.onResumeInSecureMode(home)
        assertEquals(null, shadowOf(home).nextStartedActivity)
    }

    @Test
    fun thePinIntroductionTaskOpensTheIntroductionWhichIsMarkedSeenAndLeadsToSettingAPin() {
        val completed = mutableListOf<TaskType>()
        var next = 0
        val task = PinNfeTask_Factory.newInstance(home, MarkPendingTaskAsCompleted { completed += it },
            PendingTaskNavigator(home, {}, UriParser()))
        task.execute { next++ }
        assertEquals(listOf(TaskType.PIN_NFE), completed)
        assertEquals(1, next)

        val intent = shadowOf(home).nextStartedActivity
        assertEquals(PinNfeActivity::class.java.name, intent.component?.className)
        val controller = Robolectric.buildActivity(PinNfeActivity::class.java, intent)
        controller.get().injector = object : Injector<PinNfeActivity> { override fun inject(target: PinNfeActivity) = target.let {
            IoCActivity_MembersInjector.injectCurrentLocale(it, locale)
            PinNfeActivity_MembersInjector.injectSecureSessionAnalyticsTracker(it, tracker)
            PinNfeActivity_MembersInjector.injectFeedbackProvider(it, FeedbackProvider(it))
            PinNfeActivity_MembersInjector.injectSecureSessionNavigator(it, SecureSessionNavigator(it))
            PinNfeActivity_MembersInjector.injectMarkPinNfeAsSeen(it, MarkPinNfeAsSeen(repository))
        } }
        val endpoints = stubs.elrefen.AccountEndpoints().register(api.backend)
        val intro = controller.setup().get()
        com.elrefen.base.awaitUntil { "anna" in endpoints.pinNfeSeen }
        assertTrue("anna" in endpoints.pinNfeSeen)

        intro.findViewById<View>(telefonica.de.blau.R.id.pin_nfe_activate)!!.performClick()
        assertTrue(intro.isFinishing)
        val setUp = shadowOf(intro).nextStartedActivity
        assertEquals(PinActivity::class.java.name, setUp.component?.className)
        assertEquals("SETUP_PIN", setUp.getStringExtra("extra_mode"))
    }
}
