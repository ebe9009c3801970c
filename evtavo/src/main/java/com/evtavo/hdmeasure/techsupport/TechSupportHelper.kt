package com.evtavo.hdmeasure.techsupport

import android.content.Context
import com.evtavo.hdmeasure.helpers.PreferenceHelper

/** A tech-support session's authorisation code and when it expires (epoch ms). */
class AuthCodeResponse(val authorisationCode: String, val expiry: Long)

object TechSupportHelper {
    private const val KEY = "hdmeasure_techSupportExpiry"

    /** True while a confirmed tech-support session has not expired. */
    @JvmStatic
    fun isEnabled(context: Context): Boolean =
        PreferenceHelper.getPreferences(context).getLong(KEY, 0) > System.currentTimeMillis()
}
