/*
 * Runs one TWAMP test session on its own thread. For each sequence number it sends one packet,
 * then listens for intervalMillis, matching each reply by the sender sequence it echoes and
 * recording the round trip in stats. A reply to an earlier packet that arrives late is still
 * counted. An IOException ends the session through onTestError, and onDone is always called after
 * the socket closes.
 */
package com.evtavo.hdmeasure.twamp

import com.evtavo.shared.entity.meas.TwampSetupError
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import java.nio.ByteBuffer

/**
 * Sends unauthenticated TWAMP-Test packets from localPort to the reflector and times each one that
 * comes back: the reflector echoes the sender's sequence number and timestamp.
 */
class TwampSessionSender(
    localPort: Int,
    private val host: String,
    private val remotePort: Int,
    private val callback: TwampCallback,
    private val packets: Int = 10,
    private val intervalMillis: Long = 100,
) : Thread() {
    val stats = TwampStatistics()
    private val socket = DatagramSocket(null as InetSocketAddress?).apply {
        // Address reuse has to be set before bind, so the local port can be bound again soon after
        // an earlier session.
        reuseAddress = true
        bind(InetSocketAddress(localPort))
        // The 100 ms receive timeout lets the listen loop keep checking its deadline instead of
        // blocking on receive.
        soTimeout = 100
    }

    override fun run() {
        try {
            val address = InetAddress.getByName(host)
            val started = LongArray(packets)
            val buf = ByteArray(64)
            val deadline = { System.currentTimeMillis() + intervalMillis }
            for (seq in 0 until packets) {
                // The 41 bytes hold the sequence number, an 8-byte timestamp and a 2-byte error
                // estimate, followed by zero padding.
                val out = ByteBuffer.allocate(41)
                out.putInt(seq)
                val t = now() + 2208988800
                // The whole part fills the 32-bit seconds field, and the fraction scaled by 2^32
                // fills the fraction field; a fraction of 0.5 gives 2147483648.
                out.putInt(t.toLong().toInt())
                out.putInt(((t - t.toLong()) * 4294967296.0).toLong().toInt())
                out.putShort(0x8001.toShort())
                // Taken just before send, so each round trip includes the send call itself.
                started[seq] = System.nanoTime()
                socket.send(DatagramPacket(out.array(), out.capacity(), address, remotePort))
                stats.sent()
                val until = deadline()
                while (System.currentTimeMillis() < until) {
                    val packet = DatagramPacket(buf, buf.size)
                    try {
                        socket.receive(packet)
                    } catch (e: SocketTimeoutException) {
                        continue
                    }
                    // A reply shorter than 28 bytes cannot hold the echoed sender sequence at
                    // offset 24, so it is ignored.
                    if (packet.length < 28) continue
                    val back = ByteBuffer.wrap(buf)
                    val senderSeq = back.getInt(24)
                    // Only sequence numbers already sent are accepted, which keeps the index
                    // inside started; repeated replies are counted as duplicates by stats.
                    if (senderSeq in 0..seq) {
                        stats.received(senderSeq, (System.nanoTime() - started[senderSeq]) / 1_000_000.0)
                        callback.onStatsUpdate()
                    }
                }
            }
        } catch (e: IOException) {
            callback.onTestError(TwampSetupError("Test session failed: " + e.message))
        } finally {
            socket.close()
            callback.onDone()
        }
    }

    fun close() {
        socket.close()
    }
}
