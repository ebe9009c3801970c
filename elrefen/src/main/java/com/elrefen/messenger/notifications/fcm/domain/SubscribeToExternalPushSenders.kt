package com.elrefen.messenger.notifications.fcm.domain

import com.elrefen.evtavo.EvtaVo
import com.elrefen.liveperson.LivePerson
import com.elrefen.marketingcloud.MarketingCloud

/**
 * Hands the subscribed token to the SDKs that send their own pushes. Marketing Cloud asks for the
 * token itself when it starts (GetPushToken), so it gets nothing here.
 */
open class SubscribeToExternalPushSenders(
    private val livePerson: LivePerson,
    private val marketingCloud: MarketingCloud,
    private val evtaVo: EvtaVo
) {
    open operator fun invoke(token: String) {
        livePerson.setPushToken(token)
        evtaVo.setPushToken(token)
    }
}
