package com.elrefen.messenger.core.ioc

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.elrefen.base.awaitUntil
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The connection monitor the app's start starts: the app hears the device go offline and come back. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ConnectionMonitorTest {

    private val signedIn = SignedInApp()
    private val connectivity = signedIn.app.getSystemService(ConnectivityManager::class.java)!!

    @After
    fun close() = signedIn.close()

    /** The device's network changes to [network] and the system tells the apps. */
    private fun changeNetwork(network: NetworkInfo?) {
        shadowOf(connectivity).setActiveNetworkInfo(network)
        signedIn.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    @Test
    fun backOnlineInTheForegroundTheAppConnectsToTheBackendAgain() {
        signedIn.launch()
        signedIn.awaitConnected()
        val network = connectivity.activeNetworkInfo
        val session = signedIn.backend.sessions.single { it.userId == signedIn.user }

        changeNetwork(null)
        signedIn.backend.drop(session)
        // The backend has let the session go and the monitor's flag is down (read, not asked: asking refreshes it).
        val monitor = signedIn.graph.connectionMonitorProvider.get()
        awaitUntil { session !in signedIn.backend.sessions && !monitor.connected }

        changeNetwork(network)
        signedIn.awaitConnected()
    }
}
