/*
 * Runs one TWAMP test on its own thread: it resolves the host, opens the control connection,
 * requests and starts a session, then waits while a session sender thread carries the test
 * traffic. Results reach the caller only through the callback, with a separate error type for each
 * kind of failure. Once the address has resolved, the finally block closes both connections and
 * calls onDone on every exit.
 */
package com.evtavo.hdmeasure.twamp

import android.content.Context
import com.evtavo.hdmeasure.helpers.TwampHelper
import com.evtavo.shared.entity.meas.TwampNoPacketsError
import com.evtavo.shared.entity.meas.TwampPortAllocError
import com.evtavo.shared.entity.meas.TwampResolveError
import com.evtavo.shared.entity.meas.TwampSetupError

class TwampClient(context: Context, val host: String, interval: Double?, count: Int?, private val callback:TwampCallback) : Thread() {

    var running = true
        private set
    private val helper = TwampHelper(context)

    override fun run() {
        log.info { "Trying to get address from $host" }
        // A null address ends the test before the try block, so onDone is not called in this case.
        val addr = helper.getAddress(host);
        log.info { "Resolved address: $addr" }
        if ( addr==null){
            callback.onTestError(TwampResolveError("could not resolve address"))
            running = false;
            return;
        }
        val sip = addr.hostAddress;
        var controller: TwampController? = null
        var session: TwampSessionSender? = null;
        try {
            log.info { "Setting up TWAMP controller" }
            val ts = TwampController(sip)
            controller = ts;
            log.info { "Control connection setup" }
            ts.connectionSetup()

            log.info { "Requesting test session" }
            // Sender port 20000 must match the port passed to TwampSessionSender below.
            val sock1 = ts.reqSession(s_port= 20000, r_port= 20001)
            if (!sock1) {
                callback.onTestError(TwampSetupError("Test request failed"))
                running = false;
                return;
            }
            ts.startSessions()
            val rport = ts.remote_port
            if (rport == null) {
                callback.onTestError(TwampPortAllocError("Could not get remote port"))
                running = false;
                return;
            }
            val remp = ts.remote_port!!
            val s = TwampSessionSender(20000, sip, remp, callback)
            session = s;
            s.name = "twl_responder"
            s.start()
            callback.onStart(s.stats)
            // Polls in 100 ms steps until the sender thread ends, then stops the sessions.
            while (s.isAlive)
                sleep(100)
            s.close();

            ts.stopSessions()
            // Zero counted replies is reported as an error even though every control step
            // succeeded.
            if (s.stats.count==0){
                callback.onTestError(TwampNoPacketsError("No packets were received back"))
                running = false;
                return;
            }
            callback.onTestSuccess()
        }
        catch (e: Exception) {
            e.printStackTrace()
            callback.onTestError(TwampSetupError("Unknown error during setup: "+e.message))
            running = false;
            return;
        }
        finally {
            running = false;
            controller?.close();
            session?.close()
            callback.onDone()
        }
    }

}
