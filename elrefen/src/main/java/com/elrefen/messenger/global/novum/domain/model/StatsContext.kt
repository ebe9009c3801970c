package com.elrefen.messenger.global.novum.domain.model

/** How a login came about, for its statistics. */
class StatsContext(val loginType: LoginType) {
    enum class LoginType { Default, AddAccount, Escalation }
}
