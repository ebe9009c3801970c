package com.elrefen.messenger.core.ioc

import com.elrefen.messenger.config.domain.MVNOSessionConfig
import com.elrefen.messenger.login.network.GetSecureSessionResponse
import com.elrefen.messenger.web.ioc.WebScreensGraph
import com.elrefen.messenger.web.mapper.GetSecureSessionResponseToWebCookiesMapper
import com.elrefen.support.area.data.SupportAreaRepository
import com.elrefen.support.area.ioc.SupportGraph
import kotlinx.coroutines.runBlocking

/** The app graph's web screens, one per app. */
val SignedInApp.webScreens: WebScreensGraph
    get() = graph.webScreensGraphProvider.get()

/** The app graph's support screens and chat, one per app. */
val SignedInApp.support: SupportGraph
    get() = graph.supportGraphProvider.get()

/** The support tab's data, one per app. */
val SignedInApp.supportArea: SupportAreaRepository
    get() = graph.supportAreaRepositoryProvider.get()

/** The account's tabs, fetched from the backend as the login's and the session renewal's tabs task fetches them. */
fun SignedInApp.refreshTabs() = runBlocking { graph.refreshBottomNavBarTabs()() }

/** The session's current user becomes [userId]'s, as the session tells it on an account switch. */
fun SignedInApp.switchCurrentUser(userId: String) =
    graph.currentUserUpdateDispatcherProvider.get().notifyChange(com.annimon.stream.Optional.of(com.elrefen.messenger.users.domain.User().apply { this.userId = userId }))

/**
 * The web session of the signed-in user, as the session keeps it at login: the session's config
 * names the operator's web [domain], and the secure session's web cookies are kept.
 */
fun SignedInApp.startWebSession(domain: String) {
    graph.mvnoSessionConfigRepositoryProvider.get().saveSync(MVNOSessionConfig(allowedDomains = setOf(domain)))
    webScreens.webCookiesRepository.save(GetSecureSessionResponseToWebCookiesMapper(graph.tweakRepositoryProvider.get())
        .map(GetSecureSessionResponse().apply { userId = user; this.domain = domain; sessionCookie = "sid" }))
}
