// Stand-in for the elrefen OpenID Connect login (the identity provider's login page and the
// backend's exchange of its code), for tests and local runs on 127.0.0.1 only.
// - GET /openid/authorize?redirect_uri&state&code_challenge&code_challenge_method=S256 serves a
//   plain login form;
// - posting the form with a known account's user name and password redirects to redirect_uri with
//   a one-time code and the state; a wrong one serves the form again with its error;
// - LoginAuthAgent.1.getLoginConfig answers with that page's address for the app's redirect
//   address (the app adds its code challenge), the pattern of that redirect, and the start
//   screen's links as the run sets them ("getLoginConfig" is a name the tree doesn't give);
// - LoginAuthAgent.1.openIdConnectLogin takes the page's result URL and the PKCE code verifier,
//   checks the verifier against the code's challenge and answers with the account's user name and
//   a new long-lived (refresh) token, with which the account then signs in at /token.
package stubs.elrefen

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class OpenIdLogin(private val backend: Backend) {

    private class Grant(val userId: String, val challenge: String)

    private val passwords = ConcurrentHashMap<String, String>()
    private val codes = ConcurrentHashMap<String, Grant>()

    /** The login page's error for a wrong user name or password. */
    val wrongPasswordError = "The user name or password is wrong."

    /** Where the login page sends the browser back to, with the code. */
    @Volatile var redirectUri = "elrefen://openid/result"

    /** The start screen's links: tocUrl, signUpUrl, nonClientsUrl, legalLinks ([{title, link}]). */
    @Volatile var links = JSONObject()

    init {
        backend.handle("LoginAuthAgent.1.openIdConnectLogin", authenticated = false) { _, params -> exchange(params) }
        backend.handle("LoginAuthAgent.1.getLoginConfig", authenticated = false) { _, _ -> loginConfig() }
    }

    private fun loginConfig(): JSONObject {
        val page = "https://${backend.domain}/openid/authorize?redirect_uri=${enc(redirectUri)}&state=${UUID.randomUUID()}"
        val config = JSONObject(links.toString()).put("useSsoBrowser", false)
        return config.put("openIdConfig", JSONObject().put("url", page)
            .put("returnUrlRegEx", "^" + java.util.regex.Pattern.quote(redirectUri)).put("showExitConfirmation", true))
    }

    /** Accepts userId with password on the login page. */
    fun account(userId: String, password: String) {
        passwords[userId] = password
        backend.account(userId, "refresh-" + UUID.randomUUID())
    }

    /** The login page's address for the app's redirect address and code challenge. */
    fun authorizeUrl(redirectUri: String, codeChallenge: String, state: String = "") =
        "https://${backend.domain}/openid/authorize?redirect_uri=${enc(redirectUri)}&state=${enc(state)}" +
            "&code_challenge=${enc(codeChallenge)}&code_challenge_method=S256"

    /** Answers the login page's requests, or null for other paths. */
    fun page(request: RecordedRequest): MockResponse? {
        if (request.requestUrl?.encodedPath != "/openid/authorize") return null
        if (request.method == "GET") {
            val url = request.requestUrl!!
            return form(url.queryParameter("redirect_uri"), url.queryParameter("state"), url.queryParameter("code_challenge"), null)
        }
        val fields = request.body.readUtf8().split("&").filter { it.contains("=") }.associate {
            val (key, value) = it.split("=", limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
        val user = fields["username"].orEmpty()
        val redirect = fields["redirect_uri"] ?: return MockResponse().setResponseCode(400)
        val challenge = fields["code_challenge"] ?: return MockResponse().setResponseCode(400)
        if (passwords[user] == null || passwords[user] != fields["password"]) {
            return form(redirect, fields["state"], challenge, wrongPasswordError)
        }
        val code = UUID.randomUUID().toString()
        codes[code] = Grant(user, challenge)
        val separator = if (redirect.contains("?")) "&" else "?"
        return MockResponse().setResponseCode(302)
            .setHeader("Location", "$redirect${separator}code=$code&state=${enc(fields["state"].orEmpty())}")
    }

    private fun form(redirect: String?, state: String?, challenge: String?, error: String?): MockResponse {
        if (redirect == null || challenge == null) return MockResponse().setResponseCode(400)
        val hidden = listOf("redirect_uri" to redirect, "state" to state.orEmpty(), "code_challenge" to challenge)
            .joinToString("") { (name, value) -> "<input type=\"hidden\" name=\"$name\" value=\"${html(value)}\">" }
        val message = error?.let { "<p class=\"error\">${html(it)}</p>" }.orEmpty()
        return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(
            "<html><head><title>Login</title></head><body>$message" +
                "<form method=\"post\" action=\"/openid/authorize\">$hidden" +
                "<input name=\"username\"><input type=\"password\" name=\"password\">" +
                "<button type=\"submit\">Log in</button></form></body></html>"
        )
    }

    private fun exchange(params: JSONObject): Any {
        val code = java.net.URI(params.getString("oidcResultUrl")).rawQuery?.split("&")
            ?.firstOrNull { it.startsWith("code=") }?.let { URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val grant = code?.let { codes.remove(it) } ?: throw Backend.RpcError("invalid_grant", 400, "Unknown or used code")
        val digest = MessageDigest.getInstance("SHA-256").digest(params.getString("codeVerifier").toByteArray(Charsets.US_ASCII))
        if (Base64.getUrlEncoder().withoutPadding().encodeToString(digest) != grant.challenge) {
            throw Backend.RpcError("invalid_grant", 400, "The code verifier does not match the code challenge")
        }
        val refreshToken = "refresh-" + UUID.randomUUID()
        backend.account(grant.userId, refreshToken)
        return JSONObject().put("username", grant.userId).put("longLiveToken", refreshToken)
    }

    private fun enc(value: String) = URLEncoder.encode(value, "UTF-8")

    private fun html(value: String) = value.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;")
}
