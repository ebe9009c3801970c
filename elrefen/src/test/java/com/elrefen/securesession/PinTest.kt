/*
 * Drives the PIN lock of a signed-in app through its real screens. The navigators start intents,
 * openPinScreen builds the started screen from that intent, and type() presses its digit buttons
 * and lets the main looper and background work settle. The repository comes from the app's graph.
 * A second storage over the same preference files lets the tests read what the screens wrote. The
 * tests cover setting a PIN, locking on resume, wrong tries, a forgotten PIN, the account shown
 * with two accounts, changing and disabling the PIN, and the PIN-introduction task.
 */
package com.elrefen.securesession

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import com.elrefen.base.await
import com.elrefen.base.awaitUntil
import com.elrefen.messenger.core.ioc.SignedInApp
import com.elrefen.messenger.core.ioc.deferredFactory
import com.elrefen.messenger.core.ioc.secureSession
import com.elrefen.messenger.global.novum.domain.LoginMode
import com.elrefen.messenger.multiaccount.domain.model.UserAccount
import com.elrefen.messenger.pendingtasks.task.PinNfeTask_Factory
import com.elrefen.messenger.ui.activity.MainActivity
import com.elrefen.pendingtasks.PendingTaskNavigator
import com.elrefen.pendingtasks.domain.TaskType
import com.elrefen.pendingtasks.interactor.MarkPendingTaskAsCompleted
import com.elrefen.securesession.domain.model.PinUnlocker
import com.elrefen.securesession.storage.SecureSessionStorage_Factory
import com.elrefen.securesession.ui.view.PinActivity
import com.elrefen.securesession.ui.view.PinNfeActivity
import com.elrefen.securesession.usecase.IsPinEnabled
import com.elrefen.securesession.usecase.SetPin
import com.elrefen.securesession.usecase.Unlock
import com.lordalin.platform.commons.util.UriParser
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
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/** The PIN lock of the signed-in app: its screens opened with the app's intents and served by the app's graph. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PinTest {

    /**
     * The backend's user data, which the app stores as the current account's title and names.
     */
    private val signedIn = SignedInApp(JSONObject().put("users", JSONObject().put("anna",
        JSONObject().put("name", "Anna").put("surname", "Berg").put("profileTitle", "Anna"))))
    private val app = signedIn.app
    /**
     * Built over the preference files named "secure_session" and "secure_session_preset", so it
     * reads what the screens write, such as the stored PIN.
     */
    private val storage = SecureSessionStorage_Factory.newInstance(
        app.getSharedPreferences("secure_session", Context.MODE_PRIVATE),
        app.getSharedPreferences("secure_session_preset", Context.MODE_PRIVATE), app.deferredFactory())

    /** The app's PIN lock. */
    private val repository = app.secureSession()
    private val setPin = SetPin(repository)
    private val unlock = Unlock(repository)
    /**
     * The controller is kept so tests can pause and resume the home screen, which triggers the
     * lock.
     */
    private val homeScreen = Robolectric.buildActivity(Activity::class.java).setup()
    private val home = homeScreen.get()

    @After
    fun tearDown() = signedIn.close()

    /** Opens the screen the app started last, as the app's graph serves it. */
    private fun openPinScreen(from: Activity): PinActivity {
        // Reading nextStartedActivity consumes the intent, so each call sees the next screen
        // started.
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(PinActivity::class.java.name, intent.component?.className)
        // Built with the started intent, so the screen gets the mode its navigator put in the
        // extras.
        return Robolectric.buildActivity(PinActivity::class.java, intent).setup().get()
    }

    private fun PinActivity.type(pin: String) {
        // Indexed by digit: a char minus '0' gives its value, so '7' - '0' = 7 picks sevenButton.
        val keys = with(binding) { listOf(zeroButton, oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton) }
        pin.forEach { keys[it - '0'].performClick() }
        // Runs main-looper tasks delayed up to 250 ms. The loop then gives background work 20
        // rounds of 5 ms to post its results back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
    }

    private fun unlocks(pin: String): Boolean {
        var unlocked = false
        // done() runs only when the unlock succeeds, and await() blocks until the deferred
        // settles, so a refused PIN returns false.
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
        // The stored value is not the plain digits.
        assertNotEquals("1234", storage.pin)

        // Leaving the app locks it: the next secure screen asks for the PIN.
        homeScreen.pause().resume()
        val lock = openPinScreen(home)
        assertEquals("Enter your PIN", lock.binding.titleText.text.toString())
        assertEquals(View.VISIBLE, lock.binding.forgotPasswordButton.visibility)

        lock.type("9999")
        assertFalse(lock.isFinishing)
        // One wrong try leaves 2, which is shown on the last line of the input view.
        assertEquals("Wrong PIN. 2 tries left", lock.binding.codeInputView.text.lines().last())

        lock.type("1234")
        assertTrue(lock.isFinishing)
        assertTrue(repository.isSessionUnlocked)
        val next = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The session is unlocked, so a new screen starts no lock screen.
        assertEquals(null, shadowOf(next).nextStartedActivity)
    }

    @Test
    fun theLastWrongTryClosesTheLockScreenWithItsDialog() {
        setPin.execute("1234", false).await()
        SecureSessionNavigatorForGlobalScopes().navigateToUnlockScreen(home)
        val lock = openPinScreen(home)
        lock.type("1111")
        lock.type("2222")
        assertFalse(lock.isFinishing)
        // The third wrong try uses the last one and shows the dialog instead of another retry.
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
        // The app's logout runs, then the app starts again.
        com.elrefen.base.awaitUntil { shadowOf(lock).peekNextStartedActivity() != null }
        val restart = shadowOf(lock).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        assertTrue(restart.getBooleanExtra(MainActivity.EXTRA_RESTART, false))
        assertTrue(lock.isFinishing)
    }

    @Test
    fun withTwoAccountsTheLockScreenNamesTheAccountThePinBelongsTo() {
        // Two accounts stored on the device: anna's, the current one, as the app stores it from the backend's users' data, and ben's.
        awaitUntil { signedIn.accounts.userAccountsSync.any { it.id == "anna" && it.title == "Anna" } }
        // A second account makes the lock screen name the account the PIN belongs to.
        signedIn.accounts.updateLoginModeForUserAccount(UserAccount("ben", null, "015112345678", "ben@example.org", false, false, "Ben", null, LoginMode.DEFAULT))
        setPin.execute("1234", false).await()
        SecureSessionNavigatorForGlobalScopes().navigateToUnlockScreen(home)
        val lock = openPinScreen(home)
        // The title names the account, and the two text views show the profile title and then the
        // user's name and surname.
        assertEquals("Enter the PIN of this account", lock.binding.titleText.text.toString())
        assertEquals("Anna", lock.binding.accountNameText.text.toString())
        assertEquals("Anna Berg", lock.binding.accountEmailText.text.toString())
    }

    @Test
    fun thePinIsChangedWithTheCurrentOneAndDisabledWithTheNewOne() {
        setPin.execute("1234", false).await()
        val navigator = SecureSessionNavigator(home)

        navigator.navigateToChangePINScreen()
        val change = openPinScreen(home)
        assertEquals("Enter your current PIN", change.binding.titleText.text.toString())
        // The first entry checks the current PIN and keeps the screen open. The second entry sets
        // the new PIN and closes it.
        change.type("1234")
        assertFalse(change.isFinishing)
        change.type("5678")
        assertTrue(change.isFinishing)
        // Lets the new PIN be saved before unlocks() checks the old and new PINs.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        assertFalse(unlocks("1234"))
        assertTrue(unlocks("5678"))

        navigator.navigateToDisablePINScreen()
        val disable = openPinScreen(home)
        // Disabling takes the current PIN, which is now the one set by the change above.
        disable.type("5678")
        assertTrue(disable.isFinishing)
        assertFalse(IsPinEnabled(repository).execute())
        homeScreen.pause().resume()
        // With the PIN disabled, resuming starts no lock screen.
        assertEquals(null, shadowOf(home).nextStartedActivity)
    }

    @Test
    fun thePinIntroductionTaskOpensTheIntroductionWhichIsMarkedSeenAndLeadsToSettingAPin() {
        val completed = mutableListOf<TaskType>()
        var next = 0
        // Built directly, with a marker that only records and a navigator whose opener does
        // nothing.
        val task = PinNfeTask_Factory.newInstance(home, MarkPendingTaskAsCompleted { completed += it },
            PendingTaskNavigator(home, {}, UriParser()))
        // Both checks pass right after execute(), so the task marks itself and calls its
        // continuation before the introduction is opened.
        task.execute { next++ }
        assertEquals(listOf(TaskType.PIN_NFE), completed)
        assertEquals(1, next)

        val intent = shadowOf(home).nextStartedActivity
        assertEquals(PinNfeActivity::class.java.name, intent.component?.className)
        // Registered before the introduction opens, so the seen report it sends is recorded.
        val endpoints = stubs.elrefen.AccountEndpoints().register(signedIn.backend)
        val intro = Robolectric.buildActivity(PinNfeActivity::class.java, intent).setup().get()
        com.elrefen.base.awaitUntil { "anna" in endpoints.pinNfeSeen }
        assertTrue("anna" in endpoints.pinNfeSeen)

        // Activating closes the introduction and starts the PIN screen in setup mode.
        intro.findViewById<View>(telefonica.de.blau.R.id.pin_nfe_activate)!!.performClick()
        assertTrue(intro.isFinishing)
        val setUp = shadowOf(intro).nextStartedActivity
        assertEquals(PinActivity::class.java.name, setUp.component?.className)
        assertEquals("SETUP_PIN", setUp.getStringExtra("extra_mode"))
    }
}
