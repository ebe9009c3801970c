/*
 * Speaks the TWAMP control protocol over one TCP connection, which the constructor opens. Calls
 * must follow the protocol order: connectionSetup, reqSession, startSessions, then stopSessions
 * and close. Each request is a fixed-size, zero-padded buffer sent whole, and each reply is read
 * by receive.
 */
package com.evtavo.hdmeasure.twamp

import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.ByteBuffer

/**
 * A failed connect throws from the constructor; timeout also limits each later read.
 */
class TwampController(server: String = "", tcp_port: Int = 862, timeout: Int = 7000, tos: Int = 0b10001000, ipversion: Int = 4) {
		var remote_port:Int? = null
			private set


		private val socket	= Socket()

		private var mode = 1

		private val input: DataInputStream
		private val output: DataOutputStream

		init {
			val host = InetSocketAddress(server, tcp_port);
			socket.setTcpNoDelay(true)
			socket.setReuseAddress(false)
			socket.setKeepAlive(true)
			socket.setSoTimeout(timeout)
			socket.connect(host, timeout)
			input = DataInputStream(socket.getInputStream())
			output = DataOutputStream(socket.getOutputStream())
		}
		/**
		 * Returns what one read() delivers, at most 64 bytes; at end of stream read returns -1 and
		 * copyOfRange throws.
		 */
		fun receive():ByteArray{
			var resp	= ByteArray(64)
			val size	= input.read(resp)
			resp		= resp.copyOfRange(0, size)
			log.info { "CTRL.RX ${resp.toHex()} ${resp.size}" }
			return resp
		}

		/**
		 * Close errors are printed and swallowed, so the caller's finally block can go on.
		 */
		fun close(){
			try {
				input.close()
				output.close()
				socket.close()
			} catch(e:Exception){
				e.printStackTrace()
			}
		}

		fun connectionSetup(){
			var resp:ByteArray
			var buf:ByteBuffer

			log.info { "Waiting for server greeting" }

			resp	= receive()
			// Greeting bytes 12 to 15 hold the mode word, packed big-endian, e.g. 00 00 00 01
			// gives 1.
			resp = resp.copyOfRange(12, 16)
			mode = (
				( ( (  ( ( ((resp[0].toInt()) and 0xff ) shl 8 ) or (resp[1].toInt() and 0xff) ) shl 16) or (resp[2].toInt() and 0xff) ) shl 8) or  (resp[3].toInt() and 0xff)
				)
			log.info{"TWAMP modes supported: ${mode}"}
			// Returns without a set-up response and without throwing, so the caller learns
			// nothing.
			if ((mode and 1) == 0) {
				log.error { "Unauthenticated mode not supported by server" }
				return
			}

			log.info { "Sending set-up response" }
			// Mode word 1 followed by zeros; toBytes sends all 164 bytes.
			buf = ByteBuffer.allocate(164)
			buf.putInt(1)
			send(toBytes(buf))

			log.info { "Waiting for server start" }
			resp = receive()
			// Byte 15 of Server-Start is the accept code; a nonzero value is only logged.
			val code = resp[15].toInt()
			if (code != 0) {
				log.error { "*** ERROR CODE $code in <<Server Start>>" }
			}
		}

		fun reqSession(sender: String = "", s_port:Int=20000, receiver:String="",
					   r_port: Int=20001,
					   _startTime:Long= 0L,
					   timeOut: Int =3,
					   dscp: Int = 0,
					   padding: Int = 0
					   ):Boolean{
			var stime:Double = _startTime.toDouble()
			var resp:ByteArray
			var buf:ByteBuffer
			val tos		= dscp shl 24

			if (stime!=0.0)
				stime += now()+2208988800

			// Only this default case sends a request; if a sender is given, the method just waits
			// for a reply.
			if (sender==""){	// no details given, use default
				// The 112-byte request puts ports at offset 12, padding at 64, start time at 68,
				// timeout at 76 and dscp at 84.
				buf	= ByteBuffer.allocate(112);
				buf.put(5)						// request session
				buf.put(4)						// ipversion
				buf.position(12)

				buf.putShort((s_port.and(0xffff)).toShort())
				buf.putShort((r_port.and(0xffff)).toShort())
				// zero-out address fields
				buf.position(buf.position() + 48);
				buf.putInt(padding);
				buf.putInt(stime.toInt())				// start time
				buf.putInt(0); // start time in parts
				buf.putInt(timeOut)
				buf.putInt(0)
				buf.putInt(tos)
				buf.putInt(0)
				buf.putInt(0)
				buf.putInt(0)
				buf.putInt(0)
				buf.putInt(0)

				log.info { "Sending session request" }
				send(toBytes(buf));
			}
			log.info { "Waiting for session accept" }
			resp = receive()
			// Reply: byte 0 is the status and bytes 2 to 3 the port; the port is stored before the
			// status is checked.
			buf = ByteBuffer.wrap(resp)
			buf.get()
			buf.get()
			// the port is an unsigned 16-bit value
			remote_port = buf.getShort().toInt() and 0xff_ff
			if (resp[0].toInt() == 0) {	// returned ACCEPT status
				return true
			} else {
				log.error { "ERROR CODE ${resp[0].toInt()} in <<Session Accept>>" }
				return false
			}
		}

		fun send(bb:ByteBuffer){
			send(toBytes(bb))
		}

		/**
		 * Command 2, zero-filled to 32 bytes; the reply is read but not checked.
		 */
		fun startSessions(){
			val buf = ByteBuffer.allocate(32)
			buf.put(2)
			log.info { "Sending start sessions" }
			send(buf)
			log.info { "Waiting for start sessions ack" }
			receive()
		}

		/**
		 * Command 3 with accept 0 and a zero session count; no reply is read.
		 */
		fun stopSessions(){
			val buf = ByteBuffer.allocate(32)
			buf.put(3)
			buf.put(0)
			buf.putShort(0)
			buf.putInt(0)
			log.info { "Sending stop sessions" }
			send(buf)
		}
		/**
		 * Flushes after each write so every control message goes out at once.
		 */
		fun send(buf:ByteArray){
			log.info { "CTRL.TX ${buf.toHex()} ${buf.size}" }
			output.write(buf)
			output.flush()
		}
	}
