package com.elrefen.messenger.util

import android.annotation.SuppressLint
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import javax.inject.Provider

/** The phone's SIM slots and the carriers of the SIMs in them. */
open class TelephonySimSlotInfo(
    private val telephonyManager: TelephonyManager,
    private val subscriptionManagerProvider: Provider<SubscriptionManager>
) {
    open fun getSlotCount(): Int = telephonyManager.phoneCount

    open fun isDualSim(): Boolean = getSlotCount() > 1

    /** The carrier's name of the SIM in [simSlot]; empty while the slot is empty or unreadable. */
    @SuppressLint("MissingPermission") // callers check the phone-state permission first
    open fun getSimOperatorCarrierName(simSlot: Int): String =
        subscriptionManagerProvider.get().getActiveSubscriptionInfoForSimSlotIndex(simSlot)?.carrierName?.toString().orEmpty()
}
