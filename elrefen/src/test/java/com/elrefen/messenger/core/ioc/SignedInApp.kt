package com.elrefen.messenger.core.ioc

import android.app.AlarmManager
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.annimon.stream.Optional
import com.elrefen.base.awaitUntil
import com.elrefen.messenger.MessengerApplication
import com.elrefen.messenger.config.AllowAllCerts
import com.elrefen.messenger.global.novum.ui.view.OpenIdConnectActivity
import com.elrefen.messenger.ui.activity.MainActivity
import com.elrefen.messenger.users.domain.User
import com.elrefen.storage.tweaks.domain.TweakId
import com.j256.ormlite.dao.DaoManager
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.elrefen.AccountConfigEndpoints
import stubs.elrefen.Backend
import stubs.elrefen.SessionEndpoints
import java.util.concurrent.Executor

/**
 * The app from the manifest, its API client on the stand-in backend (started on loopback with the
 * test's [data], or the test's own [backend]) and [user] signed in as the app's current account,
 * the way the login leaves it; an empty [user] signs nobody in (a login test signs in through the
 * app's login).
 *
 * The app's HTTP client is built at the app's start and takes the developer switch AllowAllCerts
 * then: a test class that uses this is `@LazyApplication(LazyApplication.LazyLoad.ON)` and makes it
 * before anything reaches the app. [close] it in `@After`.
 */
class SignedInApp(data: JSONObject = JSONObject(), val user: String = "anna", val backend: Backend = Backend().start()) {
    init {
        AllowAllCerts.isEnabled = true
        // The file provider keeps its roots for the whole run, under the data directory of the first test that used it.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    val app = RuntimeEnvironment.getApplication() as MessengerApplication

    /**
     * WorkManager, which the app's merged manifest would start: the test's own, on an in-memory
     * database, whose work is kept, not run; taken back in [close].
     */
    private val configuration = Configuration.Builder().setExecutor(Executor { }).build()
    val workManager = WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true)
        .also { WorkManagerImpl.setDelegate(it) }
    val graph = app.injectionComponent as DaggerApplicationInjectionComponent.ApplicationInjectionComponentImpl
    val endpoints = AccountConfigEndpoints(data).register(backend)
    val sessions = SessionEndpoints(data).register(backend)
    val accounts = graph.multiAccountRepositoryProvider.get()
    /** The signed-in user's tokens, as the app keeps them. */
    val credentials = graph.credentialsProvider.get()
    val client = graph.apiClientProvider.get()
    private val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

    init {
        graph.tweakRepositoryProvider.get().set(TweakId.API_DOMAIN, backend.domain)
        if (user.isNotEmpty()) signIn(user)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    /**
     * Signs [account] in as the login does: its credentials are kept as the login's (Login), the
     * client takes its token, and the account the session names becomes the current one with its
     * user (Session, whose session info is not asked here).
     */
    fun signIn(account: String) {
        backend.account(account, "refresh-$account")
        credentials.useProvisionalStorage()
        credentials.setUserName(account)
        credentials.setRefreshToken("refresh-$account")
        var authenticated = false
        Thread { authenticated = client.authenticateIfNeeded() }.apply { start(); join() }
        assertTrue("$account is not signed in on the stand-in backend", authenticated)
        accounts.onUserAccountLogged(account, credentials.getAccessToken().get(), "")
        graph.currentUserUpdateDispatcherProvider.get().notifyChange(Optional.of(User().apply { userId = account }))
        awaitUntil { accounts.currentAccountIdSync.orElse(null) == account }
    }

    /** The browser's part on the login page that [page] opened: fetches the page and posts its form as [user]. */
    fun submit(page: OpenIdConnectActivity, user: String, password: String): Response {
        val browser = backend.trustingClient(OkHttpClient.Builder().followRedirects(false))
        val html = browser.newCall(Request.Builder().url(shadowOf(page.webView).lastLoadedUrl).build()).execute().use { it.body!!.string() }
        val form = FormBody.Builder()
        Regex("<input type=\"hidden\" name=\"([^\"]+)\" value=\"([^\"]*)\">").findAll(html)
            .forEach { form.add(it.groupValues[1], it.groupValues[2].replace("&amp;", "&")) }
        form.add("username", user).add("password", password)
        return browser.newCall(Request.Builder().url("https://${backend.domain}/openid/authorize").post(form.build()).build()).execute()
    }

    /**
     * Opens the app from its launcher as the device does: MainActivity with the launch intent of the manifest, created,
     * then started and resumed unless it finished as it was created (with no account it routes to the login start).
     */
    fun launch(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).create()
            .let { if (it.get().isFinishing) it else it.start().postCreate(null).resume().visible() }

    /**
     * The app's restart (KillApplicationAndOpenMainScreenAction) sets an alarm that opens MainActivity and ends the
     * process: from here on the exit is refused (until [close]), and [restarted] opens what the alarm opens.
     */
    fun refuseExit() = System.setSecurityManager(object : SecurityManager() {
        override fun checkPermission(perm: java.security.Permission) = Unit
        override fun checkExit(status: Int): Unit = throw SecurityException("the app's restart ends the process")
    })

    /**
     * MainActivity, as the app's restart opens it: the app comes to the foreground again (its client connects again, as
     * a new process's does) and the alarm's intent opens the screen, created, started and resumed.
     */
    fun restarted(): ActivityController<MainActivity> {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        awaitUntil { alarms.peekNextScheduledAlarm() != null }
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(alarms.nextScheduledAlarm!!.operation).savedIntent).setup()
    }

    /** Waits until the app's highway has a session of [account] on the backend. */
    fun awaitConnected(account: String = user) {
        awaitUntil { backend.sessions.any { it.userId == account } }
        assertTrue("the app's client did not connect as $account (is the test @LazyApplication?)", backend.sessions.any { it.userId == account })
    }

    /** Lets the process exit again, disconnects the app, stops the backend and resets the switch, WorkManager, the process lifecycle and the databases. */
    fun close() {
        System.setSecurityManager(null)
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // The process lifecycle is one for the whole run: this app's observers leave it with the test.
        val field = LifecycleRegistry::class.java.declaredFields.first { it.name.endsWith("bserverMap") }.apply { isAccessible = true }
        (field.get(process) as Iterable<*>).map { (it as Map.Entry<*, *>).key as LifecycleObserver }.forEach(process::removeObserver)
        client.disconnect()
        backend.shutdown()
        graph.tweakRepositoryProvider.get().reset(TweakId.API_DOMAIN)
        AllowAllCerts.isEnabled = false
        WorkManagerImpl.setDelegate(null)
        graph.accountDatabasesProvider.get().get()?.close()
        DaoManager.clearCache()
    }
}
