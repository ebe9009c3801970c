package com.elrefen.messenger.util

import com.elrefen.commons.concurrent.JobDispatcher
import com.google.i18n.phonenumbers.PhoneNumberUtil

/** Loads the phone number metadata off the main thread at the start, so the first number formats at once. */
class PhoneNumberUtilLoader(private val jobDispatcher: JobDispatcher) {
    fun load() {
        jobDispatcher.runInBackground { PhoneNumberUtil.getInstance() }
    }
}
