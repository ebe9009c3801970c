package com.evtavo.hdmeasure.testrun

import com.dranenor.speedtest.sdk.result.DranenorError

/**
 * Maps an DranenorError to its message, in the shape a transform lambda takes.
 */
private object ErrorMessageFunction : Function1<DranenorError, CharSequence> {
    override fun invoke(error: DranenorError): CharSequence {
        return error.message
    }
}
