package com.evtavo.hdcovmap

import android.os.Handler
import android.os.Looper
import com.evtavo.hdauthenticate.HDAuthenticate
import com.evtavo.shared.network.SBApiCare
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
    zoom: Int,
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
        gmap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom.toFloat()))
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
        callback?.updateCoverageWithIndex(index)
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
