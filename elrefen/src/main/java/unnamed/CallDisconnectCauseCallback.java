/*
 * Declares an abstract TelephonyCallback that also listens for call disconnect causes.
 */
package unnamed;

import android.telephony.TelephonyCallback;

public abstract class CallDisconnectCauseCallback extends TelephonyCallback implements TelephonyCallback.CallDisconnectCauseListener {
}
