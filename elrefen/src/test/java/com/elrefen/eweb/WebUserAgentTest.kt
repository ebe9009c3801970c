package com.elrefen.eweb

import com.elrefen.web.UserAgentDecoratorFactory
import org.junit.Assert.assertEquals
import org.junit.Test

/** The user agent a web screen loads its pages with: the app's version, brand, theme and eSIM support. */
class WebUserAgentTest {

    private var priorityUser = false
    private var digitalHub = false
    private val decorators = UserAgentDecoratorFactory("Brand/elrefen", "", "ElrefenApp", { priorityUser }, { digitalHub }, { true })

    private fun userAgent() = decorators.newDecorator("Mozilla/5.0 (Linux; Android 10)").addVersionExtension("12.3").getUserAgent()

    @Test
    fun thePageLearnsTheAppVersionBrandThemeAndEsimSupport() {
        assertEquals("Mozilla/5.0 (Linux; Android 10) ElrefenApp/12.3 Brand/elrefen NovumUITheme/standard ESIM/true", userAgent())

        // The digital hub has its own theme; a priority customer's is the prominent one, whatever else holds.
        digitalHub = true
        assertEquals("NovumUITheme/digitalhub", userAgent().split(" ")[6])
        priorityUser = true
        assertEquals("NovumUITheme/prominent", userAgent().split(" ")[6])
    }
}
