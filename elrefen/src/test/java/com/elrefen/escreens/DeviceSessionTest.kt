/*
 * Checks that the session for the running phone takes its identifier from the installation
 * provider and its name from the market name the device name library gives for the shadowed build,
 * and that it is reported as an active smartphone.
 */
package com.elrefen.escreens

import com.elrefen.android.SystemInformationProvider
import com.elrefen.managesessions.domain.DeviceType
import com.elrefen.managesessions.domain.GetDeviceSession
import com.elrefen.messenger.util.SystemUtils
import com.jaredrummler.android.device.DeviceName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class DeviceSessionTest {

    @Test
    fun thisDeviceIsAnActiveSmartphoneNamedByItsMarketName() {
        // The device name lookup reads the build fields that Robolectric shadows, so they must be
        // set before the session is created.
        ShadowBuild.setDevice("dreamlte")
        ShadowBuild.setModel("SM-G950F")
        val installation = object : SystemInformationProvider {
            override fun getUniqueDeviceId() = "install-42"
            override fun getUserAgent() = "app"
        }
        // The trailing parentheses call the use case's invoke operator at once, so the session
        // reflects the build values set just above.
        val session = GetDeviceSession(installation, SystemUtils(RuntimeEnvironment.getApplication(), DeviceName()))()
        assertEquals("install-42", session.identifier)
        assertEquals("Galaxy S8", session.name)
        assertEquals(DeviceType.SMARTPHONE, session.deviceType)
        assertTrue(session.isActive)
    }
}
