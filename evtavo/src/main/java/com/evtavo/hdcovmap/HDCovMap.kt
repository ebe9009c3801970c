package com.evtavo.hdcovmap

import android.os.Handler
import android.os.Looper
import com.evtavo.hdauthenticate.HDAuthenticate
import com.evtavo.hdcovmap.models.Coverage
import com.evtavo.shared.coverage.CoverageApi
import com.evtavo.shared.entity.AddressSearchResult
import com.evtavo.shared.network.SBApiCare
import com.google.gson.JsonParser
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng

/**
 * The coverage map: it places the camera, waits for the API sign-in, and checks the network
 * status where the camera points; results go to the registered callback on the main thread.
 */
class HDCovMap(
    mapFragment: SupportMapFragment,
    @JvmField val gmap: GoogleMap,
    target: LatLng,
    zoom: Float,
    callback: HDCovMapCallBack?,
    private val auth: HDAuthenticate,
    showMasts: Boolean,
    overlay: Int,
    mastIcon: Int,
    annotation: Int,
) {
    private var callback: HDCovMapCallBack? = callback
    private val main = Handler(Looper.getMainLooper())
    var overlayIndex = overlay
        private set
    var annotationIndex = if (showMasts) 3 else annotation
        private set

    init {
        gmap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom))
        Thread {
            synchronized(auth.isInitialisingLock) {
                while (auth.isInitialising) (auth.isInitialisingLock as Object).wait()
            }
            main.post {
                if (auth.isInitialised()) this.callback?.apiInitialisationComplete()
                else this.callback?.apiInitialisationFailed("could not sign in to the coverage API")
            }
        }.start()
    }

    fun registerForCallback(callee: HDCovMapCallBack) {
        callback = callee
    }

    fun deRegisterForCallback() {
        callback = null
    }

    fun selectAnnotationWithIndex(index: Int) {
        annotationIndex = index
    }

    fun selectOverlayWithIndex(index: Int) {
        overlayIndex = index
    }

    fun getCurrentLayerIndex() = overlayIndex

    fun getCurrentZoomLevel() = gmap.cameraPosition.zoom

    fun setMapLocationAndZoom(target: LatLng, zoom: Float) {
        gmap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom))
    }

    /** The coverage layers the sign-in configuration lists, by index. */
    private fun layers() = CoverageApi(auth.shared, auth.configuration ?: "{}", emptyList()).layers

    fun getLayerNames(): Array<String> = layers().map { it.name }.toTypedArray()

    /** The text for each coverage strength, by its index. */
    fun getCoverageMessages(): Array<String> =
        JsonParser.parseString(auth.configuration ?: "{}").asJsonObject.getAsJsonArray("coverage_messages")
            ?.map { it.asString }?.toTypedArray() ?: emptyArray()

    /**
     * Looks up the coverage where the camera points: the strength of the selected layer, and the
     * coverage of each layer that has a value there.
     */
    fun checkCoverage() {
        val at = gmap.cameraPosition.target
        val layers = layers()
        val layer = layers.getOrNull(overlayIndex)
        Thread {
            try {
                val place = auth.shared.apiGeocode.geocodeReverse(at.longitude, at.latitude).searchResults
                    .firstOrNull() as? AddressSearchResult ?: throw java.io.IOException("no address here")
                val raster = auth.shared.apiCoverage.getSearchResults(place.location).rasterValues
                val cat = raster.firstOrNull { it.layer == layer?.apiIndex }?.cat?.toInt() ?: 0
                val coverage = layers.mapNotNull { l ->
                    raster.firstOrNull { it.layer == l.apiIndex }?.cat?.toInt()?.let { Coverage(l.name, l.barDescription.getOrNull(it) ?: "", it) }
                }
                main.post {
                    callback?.updateCoverage(coverage)
                    callback?.updateCoverageWithIndex(cat)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                main.post { callback?.coverageCheckFailed() }
            }
        }.start()
    }

    /** Asks the care server for the status where the camera points. */
    fun checkStatus() {
        val at = gmap.cameraPosition.target
        Thread {
            try {
                val (uuid, json) = auth.shared.apiCare.getStatus(
                    SBApiCare.StatusPayload("", at.longitude.toString(), at.latitude.toString()),
                    auth.sessionManager.measSession
                )
                val (message, _) = getOutageMessage(json.outageMessageHTML)
                main.post {
                    callback?.updateStatusWithTitle(json.outageHeadingTxt, message, json.covLEDStatus?.toInt() ?: json.ledStatus, true)
                    callback?.statusCheckComplete(json.checkID?.toIntOrNull() ?: 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                main.post { callback?.statusCheckFailed() }
            }
        }.start()
    }

    companion object {
        /** Splits an outage message into its text and the "Updated:" part that ends it, without markup. */
        @JvmStatic
        fun getOutageMessage(html: String): Pair<String, String> {
            val text = html.replace(Regex("<br\\s*/?>"), "\n").replace(Regex("<[^>]*>"), "").trim()
            val at = text.indexOf("Updated:")
            return if (at < 0) Pair(text, "")
            else Pair(text.substring(0, at).trim(), text.substring(at + "Updated:".length).trim())
        }
    }
}
