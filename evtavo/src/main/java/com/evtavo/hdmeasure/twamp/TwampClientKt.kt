/*
 * Shared helpers for the TWAMP code: a logger, a clock, NTP timestamp conversion, buffer copying,
 * hex dumps for logs and a duration formatter. now() captures wall time once when the class loads
 * and advances it with the monotonic nanoTime, so later system clock changes don't shift the times
 * it returns.
 */
@file:JvmName("TwampClientKt")

package com.evtavo.hdmeasure.twamp

import com.evtavo.hdmeasure.helpers.LogHelper
import java.nio.ByteBuffer
import kotlin.math.abs
import kotlin.text.Regex

val hexDigits = "0123456789ABCDEF".toCharArray()

val log = LogHelper("TwampClient")

val startWallMillis: Long = System.currentTimeMillis()

val startNanos: Long = System.nanoTime()

/**
 * Chooses the unit by magnitude, e.g. 1500.0 gives "1.50sec" and 0.25 gives "250us".
 */
fun dp(ms:Double):String{
    if (abs(ms)>60000.0) {
        val min = ms/60000.0
        return "%.1fmin".format(min)
    }
    if (abs(ms)>10000.0) {
        val sec = ms/1000.0
        return "%.1fsec".format(sec)
    }
    if (abs(ms)>1000.0) {
        val sec = ms / 1000.0
        return "%.2fsec".format(sec)
    }
    if (abs(ms)>1.0)
        return "%.2fms".format(ms);

    // The regex cuts off the fraction, so microseconds are truncated, not rounded.
    return "%8f".format(ms*1000).replace(Regex("\\..*$"), "")+"us"
}

/**
 * E.g. 2_500_123 elapsed micros adds 2500 ms to the start millis, plus 0.000123 s.
 */
fun now(): Double {
    val elapsedNanos = System.nanoTime() - startNanos
    val elapsedMicros = elapsedNanos / 1000
    val baseMillis = startWallMillis + elapsedMicros / 1000
    val d = baseMillis / 1000.0
    val micros = elapsedMicros % 1000;
    val u = micros.toDouble();
    return d+(u/1_000_000.0)
}


/**
 * Reads an unsigned NTP seconds word and fraction word; 2208988800 moves the 1900 epoch to 1970.
 * The fraction is divided as a Float, keeping about seven significant digits.
 */
fun timeNtp2py(data: ByteArray): Double {
    val buffer = ByteBuffer.wrap(data)
    val sec = java.lang.Integer.toUnsignedLong(buffer.int)
    val psec = java.lang.Integer.toUnsignedLong(buffer.int)
    val sec_py = (sec-2208988800)
    val frac = ( psec/ 4.2949673E9f)
    return(sec_py.toDouble()+frac)
}

/**
 * Rewinds first, so it copies everything from 0 to the limit; for a fresh buffer that includes the
 * trailing zero bytes.
 */
fun toBytes(buf: ByteBuffer): ByteArray {
    buf.rewind()
    val temp = ByteArray(buf.remaining()) // chose a Byte[] which matched the size of the Buffer
    buf.get(temp)
    return temp
}

/**
 * Masking before ushr keeps negative bytes in range, e.g. -1 gives "FF".
 */
fun ByteArray.toHex(): String {
    val result = StringBuffer()

    forEach {
        val octet = it.toInt()
        val firstIndex = (octet and 0xF0).ushr(4)
        val secondIndex = octet and 0x0F
        result.append(hexDigits[firstIndex])
        result.append(hexDigits[secondIndex])
    }

    return result.toString()
}
