package com.elrefen.messenger.global.novum.network.operation

import com.elrefen.messenger.global.novum.network.domain.FeedbackDTO
import com.elrefen.messenger.global.novum.network.domain.LegacyConfigDTO
import com.squareup.moshi.JsonClass

/** A login step's answer; once ready, username and longLiveToken sign the account in. */
@JsonClass(generateAdapter = true)
class LoginResponse : AsyncResponse() {
    var config: LegacyConfigDTO? = null
    var feedback: FeedbackDTO? = null
    var longLiveToken: String? = null
    var nextStep: String? = null
    var username: String? = null
}
