/*
 * Sets the global Fuel base URL and installs an interceptor that rebuilds each request whose host
 * matches hdAuthenticate.domain. The interceptor expands placeholders in the path, attaches stored
 * cookies, appends an auth value and the session UUIDs to the URL, and then passes the rebuilt
 * request on. loginRefreshToken uses a relative placeholder path, so it depends on that base URL
 * and on the interceptor to produce a usable address. Cookies returned by the refresh call go into
 * the shared cookie store, which later requests then read.
 */
package com.evtavo.hdauthenticate

import OKL.HashCombiner
import OKL.StringFormatter
import android.text.TextUtils
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.RequestTransformer
import com.github.kittinunf.result.Result
import kotlinx.coroutines.runBlocking
import java.net.HttpCookie
import java.net.URL
import java.util.regex.Pattern

class HDAuthApi (url: String, val hdAuthenticate: HDAuthenticate) {

    init {
        // The interceptor is registered on FuelManager.instance, so every HDAuthApi constructed
        // adds another interceptor to the same shared manager.
        updateInstance(url)

        FuelManager.instance.addRequestInterceptor(interceptor(FuelManager.instance))
    }

    /**
     * Requests for other hosts pass through unchanged. For the matching host, the rewrites run in
     * this order: decode escaped brackets, fill in placeholders, derive the auth value, add
     * cookies, assemble the endpoint, append the query. A new request is then built on manager
     * with the original method, parameters, headers and body.
     */
    fun interceptor(manager:FuelManager): (RequestTransformer) -> RequestTransformer = { next: RequestTransformer ->
        fn@{ it: Request ->
            if (it.url.host != URL(hdAuthenticate.domain).host) return@fn it

            // Regex Patches for this request
            val regex = Regex("<token\\[(\\d+)]>", RegexOption.IGNORE_CASE)

            // HTTP Request Encode Fixes
            var patchedPath = it.url.path.replace("%3C","<")
                    .replace("%3E",">")
                    .replace("%5B","[")
                    .replace("%5D","]")
                    .replace("+","%20")  // incase you use + instead of %20 for space's

                    // replace '<customer>' with customer/<application-id>
                    .replace("<customer>", "customer/${hdAuthenticate.applicationId}")
                    // replace '<auth>' with 'auth'
                    .replace("<auth>", "auth")
                    // strip 'api/' from request paths
                    .replace("api/", "")

            // use regex to find the '<token[x]>' location in the path
            val tokenMatch = Pattern.compile("<token\\[(\\d+)]>").matcher(patchedPath)
            // The check segment is derived from the request body wrapped as POST:<body>:POST, so
            // it is computed from the body as sent.
            if (patchedPath.contains("<check>")) {
                patchedPath = patchedPath.replace("<check>", "check/" + hdAuthenticate.CRCCheck("POST:" + String(it.body.toByteArray()) + ":POST"))
            }

            // auth string `::path::customerId::password::`, hashed with CRCCheck
            var auth: String? = null

            // Only the first <token[n]> match picks the index. The regex replace then writes that
            // same token over every placeholder in the path. An index outside
            // hdAuthenticate.tokens throws from the list access.
            if (tokenMatch.find()) {
                // replace '<token[index]>' with the indexed token so the auth string can be generated
                val index = tokenMatch.group(1)!!.toInt()
                val token = hdAuthenticate.tokens[index]

                // perform the regex replace
                patchedPath = patchedPath.replace(regex, token)
                // The auth value is built from the path after token substitution, so it covers the
                // real token rather than the placeholder.
                auth = StringFormatter
                        .newBuilder("::", patchedPath, "::")
                        .append(hdAuthenticate.customerId).append("::")
                        .append(hdAuthenticate.password).append("::")
                        .toString()
                auth = hdAuthenticate.CRCCheck(auth)
            }

            // add if cookie is absent
            if (it.headers.containsKey("Cookie") == false) {
                // A caller-supplied Cookie header is kept as is. Otherwise all stored cookies are
                // joined with ";" and no space.
                it.headers["Cookie"] = TextUtils.join(";", hdAuthenticate.cookieManager.cookieStore.cookies)
            }

            // Adding port to domain
            var endpoint: String = "${it.url.protocol}://${it.url.host}"
            // A port of -1 means none was set, so the URL carries no :port part.
            if (hdAuthenticate.port != -1) {
                endpoint += ":${hdAuthenticate.port}"
            }
            val builder = StringBuilder()
            // When apiString is non-empty, the builder starts with the origin plus "/", and
            // apiString takes endpoint's place as the piece handed to appendPair.
            if (hdAuthenticate.apiString != "") {
                builder.append(endpoint).append('/')
                endpoint = hdAuthenticate.apiString
            }

            // build endpoint with request
            endpoint = StringFormatter.appendPair(builder, endpoint, patchedPath)
            if (null != auth) {
                endpoint = HashCombiner.appendTriple(StringBuilder(), endpoint, "::", auth)
            }
            // runBlocking blocks the request thread while the login session is read. An existing
            // query string is kept, and browser_uuid and uuid are added after it.
            runBlocking {
                val loginSession = hdAuthenticate.sessionManager.loginSession
                endpoint = endpoint +
                        if (it.url.query != null)
                            "?${it.url.query}&browser_uuid=${loginSession.browserUuid}&uuid=${loginSession.userUuid}"
                        else
                            "?browser_uuid=${loginSession.browserUuid}&uuid=${loginSession.userUuid}"
            }

            var request = manager.request(it.method, endpoint, it.parameters)
                    .header(it.headers)
                    .body(it.body)

            next(request)
        }
    }

    /* Call api to refresh token */
    public suspend fun loginRefreshToken(refresh: String?): Boolean {
        // The path is relative and holds <customer>, so it relies on the base URL from
        // updateInstance and on the interceptor to expand it.
        val (_, response, result) = Fuel.post("/auth/mnlogin/refresh/<customer>/", listOf("refresh" to refresh))
                .header(mapOf(Pair("Authorization", hdAuthenticate.sessionManager.loginSession.jwt as Any)))
                .response()

        // Only the first cookie parsed from each Set-Cookie header is stored. It is added with a
        // null URI.
        for (head in response.header("Set-Cookie")) {
            hdAuthenticate.cookieManager.cookieStore.add(null, HttpCookie.parse(head)[0])
        }

        // On failure the error is rethrown, so a call either returns true or throws.
        return when (result) {
            is Result.Failure -> {
                throw result.error
            }
            is Result.Success -> {
                true
            }
        }
    }


    fun updateInstance(url: String) {
        // basePath is global to FuelManager.instance, so changing it redirects every relative Fuel
        // request in the process, not just this class's requests.
        FuelManager.instance.basePath = url
    }
}
