/*
 * One method per phone-state change: cell info and signal strength arrive as JSON, display info as
 * a model, service state as model, platform object and text, and call and data states as ints.
 */
package com.evtavo.hdmeasure.interfaces;

import com.evtavo.hdmeasure.models.DisplayInfo;
import com.evtavo.hdmeasure.models.ServiceState;

import org.json.simple.JSONObject;

/** What the phone state listener hands on. */
public interface ISignalStrengthCallback {
    void onCellInfoChanged(JSONObject cellInfo, Object extra);

    void onDisplayInfoChanged(DisplayInfo displayInfo);

    void onServiceStateUpdate(ServiceState state, android.telephony.ServiceState raw, String text);

    void onSignalStrengthUpdate(JSONObject signalStrength);

    void onCallStateUpdate(int state);

    void onDataConnectionStateUpdate(int state);
}
