/*
 * Bundles the signed API areas for geocoding, coverage search and care status, each built around
 * this shared instance. GET paths go through get(), which builds the URL from a path fragment,
 * reads it through the authenticator and parses the reply as a JSON object. POST paths go through
 * post(), which first takes a checksum of the body and only then builds the path that embeds it.
 * token() supplies the numbered token each path ends with, and it throws IOException before the
 * sign-in has provided one.
 */
package com.evtavo.shared.network

import android.content.Context
import com.evtavo.hdauthenticate.HDAuthenticate
import com.evtavo.hdcovmap.models.StatusCheckResponse
import com.evtavo.shared.entity.AddressSearchResult
import com.evtavo.shared.entity.Point
import com.evtavo.shared.entity.SearchResult
import com.evtavo.shared.entity.Session
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.IOException

/** The signed API areas the hdmobile screens use: geocoding, coverage and care. */
class SBApiShared(val context: Context, val auth: HDAuthenticate) {
    val apiGeocode = SBApiGeocode(this)
    val apiCoverage = SBApiCoverage(this)
    val apiCare = SBApiCare(this)

    /** Token n, or an IOException while the sign-in hasn't handed any out. */
    internal fun token(n: Int): String = auth.tokens.getOrNull(n) ?: throw IOException("not signed in")

    /**
     * A reply that is not a JSON object makes asJsonObject throw.
     */
    internal fun get(fragment: String): JsonObject = JsonParser.parseString(auth.readAPI(auth.getUrlForFragment(fragment))).asJsonObject

    /**
     * The path is passed as a function because it contains the checksum. The checksum of the body
     * framed as POST:body:POST is computed first, the path is built from it, and the body is then
     * written with the given session.
     */
    internal fun post(fragment: (crc: String) -> String, body: String, session: Session): JsonObject {
        val crc = auth.CRCCheck("POST:$body:POST")
        return JsonParser.parseString(auth.writeAPI(auth.getUrlForFragment(fragment(crc)), session, body)).asJsonObject
    }
}

/** Results of a geocode: addresses with their points. */
class GeocodeResult(val searchResults: List<Any>)

class Coordinates(val lat: Double, val lon: Double)

class SBApiGeocode(private val shared: SBApiShared) {
    fun geocodeReverse(longitude: Double, latitude: Double): GeocodeResult {
        // Token 11 is also used by the forward geocode below.
        val json = shared.get("/geocode/2010-11-22/reverse/lon/$longitude/lat/$latitude" + shared.auth.custAppId + shared.token(11))
        // Each address keeps its lon and lat as a Point. A reply with no results array throws
        // instead of giving an empty list.
        return GeocodeResult(json.getAsJsonArray("results").map {
            val o = it.asJsonObject
            AddressSearchResult(o.get("address").asString, Point(o.get("lon").asDouble, o.get("lat").asDouble))
        })
    }

    fun geocode(address: String): Coordinates {
        val json = shared.get("/geocode/2010-11-22/forward/address/" + shared.auth.tidyup(address) + shared.auth.custAppId + shared.token(11))
        // Only the first match is used, and no match raises the same IOException type that token()
        // raises.
        val first = json.getAsJsonArray("results").firstOrNull()?.asJsonObject ?: throw IOException("address not found")
        return Coordinates(first.get("lat").asDouble, first.get("lon").asDouble)
    }
}

/** A coverage search: the places found, and each network layer's strength at the first. */
class CoverageSearchResult(val searchResults: List<SearchResult>, val rasterValues: List<RasterValue>) {
    class RasterValue(val layer: Int, val cat: Double)
}

class SBApiCoverage(private val shared: SBApiShared) {
    fun getSearchResults(input: String): CoverageSearchResult {
        val json = shared.get("/coverage/2010-11-22/search/" + shared.auth.tidyup(input) + shared.auth.custAppId + shared.token(12))
        // Each id is the result's position in this reply, so ids start at 0 and are unique only
        // within one search. Layer is left null and description empty.
        val results = json.getAsJsonArray("results").mapIndexed { i, it ->
            val o = it.asJsonObject
            SearchResult(i.toLong(), o.get("address").asString, Point(o.get("lon").asDouble, o.get("lat").asDouble), null, "")
        }
        // A missing raster_values array gives an empty list, while a missing results array throws.
        val raster = json.getAsJsonArray("raster_values")?.map {
            CoverageSearchResult.RasterValue(it.asJsonObject.get("layer").asInt, it.asJsonObject.get("cat").asDouble)
        } ?: emptyList()
        return CoverageSearchResult(results, raster)
    }
}

class SBApiCare(private val shared: SBApiShared) {
    class StatusPayload(val instance: String, val longitude: String, val latitude: String)

    /** The status check's uuid with the server's answer. */
    fun getStatus(payload: StatusPayload, session: Session): Pair<String, StatusCheckResponse> {
        /**
         * Token 4 is the same token Feedback uses for issue uploads.
         */
        val json = shared.post({ crc -> "/care/2010-11-22/status/check/$crc" + shared.auth.custAppId + shared.token(4) },
            Gson().toJson(payload), session)
        /**
         * The uuid is read from the reply, and the whole reply is also mapped onto
         * StatusCheckResponse by Gson.
         */
        return Pair(json.get("status_check_uuid").asString, Gson().fromJson(json, StatusCheckResponse::class.java))
    }
}
