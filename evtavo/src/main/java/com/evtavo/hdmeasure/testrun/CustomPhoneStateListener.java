/*
 * Receives telephony callbacks, turns each event into an app model, a JSON object or a plain
 * value, and forwards it to the ISignalStrengthCallback given at construction. The context is used
 * for permission checks and to reach the TelephonyManager. Cell info is converted by
 * RunTestScriptsHelper, and signal strength is gathered by reflection over SignalStrength's
 * getters. Call state and data connection state are passed through unchanged.
 */
package com.evtavo.hdmeasure.testrun;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.evtavo.hdmeasure.helpers.RunTestScriptsHelper;
import com.evtavo.hdmeasure.interfaces.ISignalStrengthCallback;
import com.evtavo.hdmeasure.models.DisplayInfo;

import java.lang.reflect.Method;
import java.util.List;

import org.json.simple.JSONObject;

/**
 * custom class to capture values from the phone state listener for permission checked reporting
 */

public class CustomPhoneStateListener extends PhoneStateListener {

    public final Context context;
    public final ISignalStrengthCallback callback;

    public CustomPhoneStateListener(final Context context, final ISignalStrengthCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onCellInfoChanged(List<CellInfo> cellInfo) {
        JSONObject cellInfoJSON = RunTestScriptsHelper.processCellInfo(cellInfo);
        // This listener always passes null as the second argument.
        callback.onCellInfoChanged(cellInfoJSON, null);
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        DisplayInfo displayInfo = new DisplayInfo();
        // TelephonyDisplayInfo getters need API 30 (R); below that, the model is forwarded with
        // none of its fields set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            displayInfo.setNetworkType(telephonyDisplayInfo.getNetworkType());
            displayInfo.setOverrideNetworkType(telephonyDisplayInfo.getOverrideNetworkType());
        }
        callback.onDisplayInfoChanged(displayInfo);
    }

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        com.evtavo.hdmeasure.models.ServiceState serviceStateModel = new com.evtavo.hdmeasure.models.ServiceState();
        serviceStateModel.setGetState(serviceState.getState());
        serviceStateModel.setGetIsManualSelection(serviceState.getIsManualSelection());
        // Operator names are copied only when fine or coarse location permission is granted;
        // otherwise those fields stay unset. State, manual selection and roaming are always
        // filled.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            serviceStateModel.setGetOperatorAlphaLong(serviceState.getOperatorAlphaLong());
            serviceStateModel.setGetOperatorAlphaShort(serviceState.getOperatorAlphaShort());
        }
        serviceStateModel.setGetRoaming(serviceState.getRoaming());
        // The raw ServiceState and its toString text are passed along with the model, so receivers
        // can read fields the model lacks.
        callback.onServiceStateUpdate(serviceStateModel, serviceState, serviceState.toString());
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        JSONObject ss = new JSONObject();
        try {
            // Collects the result of each public get- or is-method with a primitive return type,
            // keyed by method name, so getLevel returning 3 becomes "getLevel": 3. Methods that
            // need arguments, or that throw, are skipped by the inner catch, so one failing getter
            // does not drop the rest.
            Method[] methods = SignalStrength.class.getMethods();
            for (Method method : methods) {
                try {
                    final String name = method.getName();
                    if ((name.startsWith("get") || name.startsWith("is")) &&
                            !"getClass".equals(name) &&
                            method.getReturnType().isPrimitive()) {
                        ss.put(name, method.invoke(signalStrength));
                    }
                } catch (Exception ignore) {
                }
            }
            // The phone type is stored as a string, unlike the reflected values. If reaching the
            // TelephonyManager fails, the trace is printed and no update is delivered.
            ss.put("phone_type", "" + ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType());
            callback.onSignalStrengthUpdate(ss);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        callback.onCallStateUpdate(state);
    }

    @Override
    public void onDataConnectionStateChanged(int state) {
        callback.onDataConnectionStateUpdate(state);
    }
}
