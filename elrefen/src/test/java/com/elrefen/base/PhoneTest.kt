/*
 * Checks that the phone factory, wired to a German subscriber country and the 030 area code, reads
 * typed or MSISDN input in that context. Each case builds a phone and compares its MSISDN form and
 * its national display form, and where relevant its verification flag or country code.
 */
package com.elrefen.base

import com.elrefen.commons.phone.CachedPhoneNumberUtils
import com.elrefen.phone.AndroidPhoneNumberUtils
import com.elrefen.phone.PhoneAssembler
import com.elrefen.phone.PhoneFactory
import com.elrefen.phone.PhoneNumberFormatter
import com.elrefen.phone.domain.SubscriberCountry
import com.elrefen.phone.domain.SubscriberNDC
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.ShortNumberInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhoneTest {

    private val util = PhoneNumberUtil.getInstance()
    private val country = SubscriberCountry("DE")
    private val ndc = SubscriberNDC("030")
    /**
     * One PhoneNumberUtil and one subscriber country are shared by the formatter, the Android
     * helper and the factory, so every case is read under the same country and area code.
     */
    private val factory = PhoneFactory(
        country, ndc, PhoneNumberFormatter(util, ShortNumberInfo.getInstance(), country), util,
        CachedPhoneNumberUtils(util), ShortNumberInfo.getInstance(), AndroidPhoneNumberUtils(country), PhoneAssembler()
    )

    @Test
    fun numbersAreReadInTheSubscribersCountry() {
        val mobile = factory.buildFromMSISDN("4915123456789", true)
        assertEquals("4915123456789", mobile.numberAsMSISDN)
        assertEquals("01512 3456789", mobile.national)
        assertTrue(mobile.isVerified)

        val foreign = factory.build("+34 612 345 678", false)
        assertEquals("34612345678", foreign.numberAsMSISDN)
        assertEquals("+34 612 34 56 78", foreign.national)

        // Input with no plus and no leading zero is taken as local: 1234567 gains 49 and the area
        // code 030 without its zero, giving 49301234567, while the national form stays as typed.
        val local = factory.build("1234567", false)
        assertEquals("49301234567", local.numberAsMSISDN)
        assertEquals("1234567", local.national)

        // A short number like 112 keeps its own digits as the MSISDN, with no country or area code
        // added.
        assertEquals("112", factory.build("112", false).numberAsMSISDN)
        // A lone plus cannot be parsed; the expected result keeps the raw input and has no country
        // code, so building from bad input does not throw.
        val invalid = factory.build("+", false)
        assertEquals("+", invalid.numberAsMSISDN)
        assertFalse(invalid.countryCode.isPresent)
    }

    @Test
    fun aLocalNumberTypedWithSeparatorsIsKeptAsItsDigits() {
        // Dashes and spaces are dropped before the local rule applies, so the result matches the
        // unseparated 1234567 case.
        val local = factory.build("123-45 67", false)
        assertEquals("49301234567", local.numberAsMSISDN)
        assertEquals("1234567", local.national)
    }
}
