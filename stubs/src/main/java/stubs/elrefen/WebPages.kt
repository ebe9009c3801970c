// Stand-in for the operator's web app (the pages the app's web screens load): serves the run's pages
// under /web/ over the backend's loopback HTTPS, each only with a session cookie (`sid`) that holds
// one of the backend's valid access tokens; without one it answers 401 with a login-required page.
// Public pages (legal texts...) are served to anyone.
package stubs.elrefen

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy

class WebPages(private val pages: Map<String, String>, private val publicPages: Map<String, String> = emptyMap()) {
    /** The paths of the pages served, in order, with the user each was served to. */
    val served = mutableListOf<Pair<String, String>>()

    /** The web app is down for this many more page requests: each has its connection dropped. */
    var unavailableFor = 0

    fun register(backend: Backend): WebPages {
        backend.pages += { request -> page(backend, request) }
        return this
    }

    private fun page(backend: Backend, request: RecordedRequest): MockResponse? {
        val path = request.requestUrl?.encodedPath ?: return null
        if (!path.startsWith("/web/")) return null
        if (unavailableFor > 0) {
            unavailableFor--
            return MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
        }
        publicPages[path.removePrefix("/web/")]?.let {
            served += path to ""
            return html(200, it)
        }
        val body = pages[path.removePrefix("/web/")] ?: return html(404, "<h1>Not found</h1>")
        val cookies = request.getHeader("Cookie").orEmpty().split(";").map { it.trim() }
            .filter { it.contains("=") }.associate { it.substringBefore("=") to it.substringAfter("=") }
        val token = cookies["sid"]
        if (!backend.isValidAccessToken(token)) return html(401, "<h1>Login required</h1>")
        served += path to backend.userOf(token!!)
        return html(200, body)
    }

    private fun html(code: Int, body: String) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "text/html; charset=utf-8").setBody("<html><body>$body</body></html>")
}
