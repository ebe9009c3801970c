package com.elrefen.messenger.util

import com.elrefen.commons.concurrent.JobDispatcher
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Loads the phone numbers' metadata of every region off the main thread at the start, so the first
 * number formats at once.
 */
class PhoneNumberUtilLoader(private val phoneNumberUtil: PhoneNumberUtil, private val jobDispatcher: JobDispatcher) {
    fun load() {
        jobDispatcher.runInBackground { phoneNumberUtil.supportedRegions.forEach(phoneNumberUtil::getExampleNumber) }
    }
}
