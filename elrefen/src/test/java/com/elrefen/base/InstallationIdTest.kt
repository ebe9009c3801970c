/*
 * Checks that the installation id use case lower-cases a 32-character device id and hashes any
 * other id into 32 hex characters.
 */
package com.elrefen.base

import com.elrefen.android.SystemInformationProvider
import com.elrefen.commons.util.GetSanitizedInstallationId
import org.junit.Assert.assertEquals
import org.junit.Test

class InstallationIdTest {

    private fun sanitized(id: String) = GetSanitizedInstallationId(object : SystemInformationProvider {
        override fun getUniqueDeviceId() = id
        override fun getUserAgent() = "test"
    })()

    @Test
    fun idsOf32CharactersAreLowerCasedAndOthersHashed() {
        assertEquals("0123456789abcdef0123456789abcdef", sanitized("0123456789ABCDEF0123456789ABCDEF"))
        // A 6-character id isn't used as it is but hashed, and the result is 32 lower-case hex
        // characters.
        assertEquals("e80b5017098950fc58aad83c8c14978e", sanitized("ABCDEF"))
    }
}
