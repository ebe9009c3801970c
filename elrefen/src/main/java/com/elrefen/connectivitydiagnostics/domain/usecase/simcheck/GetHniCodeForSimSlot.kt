package com.elrefen.connectivitydiagnostics.domain.usecase.simcheck

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.SubscriptionManager
import com.elrefen.connectivitydiagnostics.domain.HomeNetworkIdentityCode

/** The home network (MCC and MNC) of the SIM in a slot, or null while the slot is empty. */
open class GetHniCodeForSimSlot(private val context: Context) {

    @SuppressLint("MissingPermission") // callers check the phone-state permission first
    open operator fun invoke(simSlot: Int): HomeNetworkIdentityCode? {
        val subscriptions = context.getSystemService(SubscriptionManager::class.java) ?: return null
        val info = subscriptions.getActiveSubscriptionInfoForSimSlotIndex(simSlot) ?: return null
        val mcc = info.mccString ?: return null
        val mnc = info.mncString ?: return null
        return HomeNetworkIdentityCode(mcc, mnc)
    }
}
