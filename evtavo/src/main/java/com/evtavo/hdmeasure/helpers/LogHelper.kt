package com.evtavo.hdmeasure.helpers

import android.util.Log

/** Logs under one tag; the message is built only when it is logged. */
class LogHelper(private val tag: String) {
    fun info(message: () -> String) {
        Log.i(tag, message())
    }

    fun error(message: () -> String) {
        Log.e(tag, message())
    }
}

/** The TWAMP host selection's log. */
internal val logger = LogHelper("TwampHelper")

/** A point on the map, for host distances. */
data class LatLng(val latitude: Double, val longitude: Double)
